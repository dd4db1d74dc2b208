/*
 * Shows the user's lead messages as a paged list that can be searched, opened and bulk-deleted.
 * onCreateView asks ZapRequest for page 1. Replies arrive in onMessagesLoaded, which builds the
 * adapter on page 1 and appends on later pages, or in onLoadError, which undoes the page step.
 * Search shares the host activity's toolbar field and drawer toggle: the menu item opens the bar,
 * Enter sends a filtered request, and the toggle's back arrow closes it and reloads the unfiltered
 * list. LeadActionModeCallback deletes the checked messages and clears the selection state kept as
 * statics on LeadMessageAdapter.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import app.listing.adapter.LeadMessageAdapter;
import app.ui.databinding.EmptyListBinding;
import app.ui.databinding.LoadingFooterBinding;
import app.ui.databinding.SummaryBindingBase;
import app.callbacks.MarkerCallbackT;
import app.callbacks.MarkerCallbackU;
import app.remote.ZapRequest;
import app.update.NetworkConstants;
import app.util.DisplayUtils;
import app.util2.AppUtil;
import android.support.v4.content.ContextCompat;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Mensagem;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LeadMessagesFragment extends AnalyticsFragment implements MarkerCallbackU, MarkerCallbackT {

    /**
     * Inflated from fragment_mensagens; it holds the list, the loading or empty text and the
     * no-messages image, which showEmpty and the load callbacks show and hide.
     */
    public EmptyListBinding binding;
    /**
     * Set in onAttach by casting the host, so any host other than MainActivity fails there with a
     * ClassCastException; all search-bar, toolbar and drawer changes go through this reference.
     */
    public MainActivity activity;
    /**
     * Footer view from list_loading, bound once in onCreateView; onMessagesLoaded switches it from
     * spinner to end-of-list text when a short page arrives.
     */
    public LoadingFooterBinding loadingBinding;
    /**
     * Built anew for each first page and reused by later pages; null until a first page with
     * messages arrives.
     */
    public LeadMessageAdapter adapter;
    /**
     * True while a page request is in flight; onMessagesLoaded and onLoadError clear it, and the scroll listener
     * skips paging while it is set.
     */
    public boolean loading;
    /**
     * 1-based index of the page last requested; reset to 1 before every fresh, filtered or reshown
     * load.
     */
    public int page;
    /**
     * True once a term has been submitted; it picks the filtered reload in onHiddenChanged and the
     * search wording of the empty message, and is cleared by the toggle's back arrow and by
     * opening a message from an open search bar.
     */
    public boolean searching;
    /**
     * Field text captured on submit; reused to refill the field and to repeat the same filter when
     * the fragment is shown again.
     */
    public String searchTerm;
    /**
     * Set when a page comes back shorter than NetworkConstants.PAGE_SIZE and read through
     * isLastPage.
     */
    public boolean reachedEnd;
    /**
     * Set when the search item opens the bar; onHiddenChanged reopens the bar once from it when
     * the fragment is shown again, then clears it.
     */
    public boolean searchMode;
    /**
     * Toolbar search item captured in onPrepareOptionsMenu; null until the menu is first prepared,
     * and onDestroy and closeSearch check it before use.
     */
    public MenuItem searchMenuItem;

//--------------------------------------------------------------------------------------------------

    // Static accessors used by the scroll listener and the list callbacks

    public static boolean isLastPage(LeadMessagesFragment fragment) {
        return fragment.reachedEnd;
    }

    public static boolean isLoading(LeadMessagesFragment fragment) {
        return fragment.loading;
    }

    public static EmptyListBinding getBinding(LeadMessagesFragment fragment) {
        return fragment.binding;
    }

    public static int getPage(LeadMessagesFragment fragment) {
        return fragment.page;
    }

    public static int incrementPage(LeadMessagesFragment fragment) {
        // Post-increment: the returned value is the page before the step, e.g. 2 when page moves
        // from 2 to 3.
        return fragment.page++;
    }

    public static LoadingFooterBinding getFooterBinding(LeadMessagesFragment fragment) {
        return fragment.loadingBinding;
    }

    public static LeadMessageAdapter getAdapter(LeadMessagesFragment fragment) {
        return fragment.adapter;
    }

    public static MainActivity getMainActivity(LeadMessagesFragment fragment) {
        return fragment.activity;
    }

    public static MenuItem getSearchMenuItem(LeadMessagesFragment fragment) {
        return fragment.searchMenuItem;
    }

    /**
     * Returns the value just stored, not the previous one.
     */
    public static boolean setLoading(LeadMessagesFragment fragment, boolean loading) {
        fragment.loading = loading;
        return loading;
    }

    public static boolean setSearching(LeadMessagesFragment fragment, boolean searching) {
        fragment.searching = searching;
        return searching;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onAttach(Context context) {
        Timber.d("MensagensLeadFragment:onAttach");
        super.onAttach(context);
        // Read after super.onAttach so getActivity returns the new host.
        activity = (MainActivity) getActivity();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Timber.d("MensagensLeadFragment:onCreateView");
        Timber.i("Fragment_atual");

        // Uses an inflater from the activity rather than the one passed in; attachToRoot is false
        // because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity),R.layout.fragment_mensagens, container, false);
        // Without this, onPrepareOptionsMenu and onOptionsItemSelected are never called for the
        // search item.
        setHasOptionsMenu(true);
        // A fresh view starts with search closed, so onHiddenChanged will not reopen the bar until
        // the search item is tapped again.
        searchMode = false;

        try {
            // Inflated with a null parent because it is only ever attached as a list footer.
            loadingBinding =
                    DataBindingUtil.bind(inflater.inflate(R.layout.list_loading, null));

            binding.listView.setOnScrollListener(getScrollListener());

            if (activity.getToolbar() != null)
                activity.getToolbar().setTitle(R.string.txt_mensagem_lead);

            // Points the shared search field and drawer toggle at this fragment before the first
            // request.
            initSearchBar();
            // The dialog stays up until a reply reaches onMessagesLoaded or onLoadError, both of
            // which dismiss it.
            AppUtils.showProgressDialogRes(activity, R.string.txt_aguarde, R.string.msg_loading);
            page = 1;
            ZapRequest.getLeadMessages(this, page);

        } catch (Exception e) {
            // Any failure while wiring the views leaves the generic-error empty state instead of
            // crashing; showEmpty then hides the list and sets the same text again.
            binding.tvLoading.setText(R.string.err_generico);
            showEmpty(getString(R.string.err_generico));
        }
        return binding.getRoot();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onDestroy() {
        Timber.d("MensagensLeadFragment:onDestroy");
        try {
            // The activity outlives this fragment, so its search bar, editor listener and menu
            // item are reset here; errors are only logged so super.onDestroy still runs.
            activity.activityMainBinding.searchLayout.setVisibility(View.GONE);
            activity.activityMainBinding.etBusca.setOnEditorActionListener(null);
            if(searchMenuItem != null)searchMenuItem.setVisible(false);
            closeSearch();

        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onDetach() {
        Timber.d("MensagensLeadFragment:onDetach");
        // Removes the navigation click handler set by initSearchBar and restores the drawer icon
        // on the shared toggle.
        activity.drawerToggle.setToolbarNavigationClickListener(null);
        activity.drawerToggle.setDrawerIndicatorEnabled(true);
        closeSearch();
        super.onDetach();
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onHiddenChanged(boolean hidden) {
        Timber.d("MensagensLeadFragment:onHiddenChanged");
        // Runs on both hide and show, pointing the shared field and toggle back at this fragment.
        initSearchBar();

        // Reopens the bar only on the first show after the search item was tapped; searchMode is
        // cleared, so a later show without a new tap closes the bar instead.
        if (!hidden && searchMode) {
            activity.activityMainBinding.etBusca.setText(searchTerm);
            activity.activityMainBinding.searchLayout.setVisibility(View.VISIBLE);
            activity.activityMainBinding.etBusca.requestFocus();
            activity.activityMainBinding.toolbar.setBackground(ContextCompat.getDrawable(
                    getContext(), R.drawable.white_shadow));
            AppUtil.showKeyboard(getActivity());
            searchMenuItem.setVisible(false);
            activity.drawerToggle.setDrawerIndicatorEnabled(false);
            activity.activityMainBinding.drawerLayout.bringToFront();
            activity.activityMainBinding.drawerLayout.requestLayout();
            tintDrawerToggle();
            searchMode = false;

        } else
            closeSearch();

        // Shown again (the drawer, a card or Back shows the instance already added): the title is
        // put back and the first page of the current list loads again.
        if (!hidden) {
            activity.getToolbar().setTitle(R.string.txt_mensagem_lead);
            page = 1;
            // An empty term is sent when no search is active, through the same paged call.
            ZapRequest.getLeadMessagesPage(this, searching ? searchTerm : "", page);
        }
    }

//--------------------------------------------------------------------------------------------------


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("MensagensLeadFragment:onPrepareOptionsMenu");
        // Called on every menu invalidation, so the item reference is refreshed each time; its
        // visibility mirrors the search layout, hidden while the bar is open.
        searchMenuItem = menu.findItem(R.id.action_buscar);
        if (activity.activityMainBinding.searchLayout.getVisibility() == View.VISIBLE) {
            searchMenuItem.setVisible(false);
        } else {
            searchMenuItem.setVisible(true);
        }
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Timber.d("MensagensLeadFragment:onOptionsItemSelected");

        if (item.getItemId() == R.id.action_buscar) {

            // Opens the bar in the activity toolbar: the field is cleared and focused, the toolbar
            // turns white, and the drawer icon gives way to the tinted back arrow, whose clicks go
            // to getDrawerToggleListener.
            activity.activityMainBinding.etBusca.setText("");
            activity.activityMainBinding.etBusca.setHint(getString(R.string.hint_busca_mensagem));
            activity.activityMainBinding.searchLayout.setVisibility(View.VISIBLE);
            activity.activityMainBinding.etBusca.requestFocus();
            activity.activityMainBinding.toolbar.setBackground(ContextCompat.getDrawable(
                    getContext(), R.drawable.white_shadow));
            activity.drawerToggle.setDrawerIndicatorEnabled(false);
            activity.activityMainBinding.drawerLayout.bringToFront();
            activity.activityMainBinding.drawerLayout.requestLayout();
            tintDrawerToggle();
            AppUtil.showKeyboard(getActivity());
            searchMenuItem.setVisible(false);
            searchMode = true;
        }
        // Returns false even for the search item, so the selection is not reported as consumed and
        // normal menu processing continues.
        return false;
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onResume() {
        Timber.d("MensagensLeadFragment:onResume");
        super.onResume();
        // Looked up directly on the toolbar menu, which may not hold the item yet, hence the null
        // check.
        MenuItem item = activity.activityMainBinding.toolbar.getMenu().findItem(R.id.action_buscar);
        if (item != null) {
            item.setVisible(true);
        }

        activity.setNavigationItemChecked(R.id.navigation_item_mensagem_lead);
    }

//--------------------------------------------------------------------------------------------------

    @Override
    public void onStart() {

        Timber.d("MensagensLeadFragment:onStart");

        super.onStart();
        // onStart runs on every return to the foreground, so both analytics calls fire each time.
        AppUtils.trackScreenView("Android/AppZapPro/ListaMensagemInteressados", null);
        AppUtils.trackViewEvent("Android/AppZapPro/ListaMensagemInteressados");
    }

//--------------------------------------------------------------------------------------------------

    public void onMessagesLoaded(ArrayList<Mensagem> messages) {

        Timber.d("MensagensLeadFragment:onMensagensLeadSuccess");
        // Dismissed before the try so the dialog goes away on every outcome.
        AppUtils.dismissProgress();

        try {
            // Only an empty first page counts as an empty list; an empty later page just marks the
            // end and leaves the rows already shown.
            boolean empty = messages.size() == 0 && page == 1;
            // A reply with fewer than PAGE_SIZE rows ends paging. When the last page holds exactly
            // PAGE_SIZE rows, reachedEnd stays false, and the end is only found by one further
            // request that returns zero rows and goes through the append branch.
            reachedEnd = messages.size() < NetworkConstants.PAGE_SIZE;
            if (reachedEnd) {
                // Swaps the footer's spinner for the end text; nothing shows unless the footer is
                // attached to the list.
                loadingBinding.paginationEndText.setVisibility(View.VISIBLE);
                loadingBinding.progressBar.setVisibility(View.GONE);
            }

            loading = false;
            binding.tvLoading.setVisibility(View.GONE);
            binding.ivSemMensagens.setVisibility(View.GONE);
            binding.listView.setVisibility(View.VISIBLE);

            if (empty) {
                // The no-results text formats the field's current text, not searchTerm.
                showEmpty(searching ? String.format(
                        getString(R.string.sem_mensagens_busca), activity.activityMainBinding.etBusca.getText()) :
                        getString(R.string.sem_mensagens));

            } else {
                if (page > 1) {
                    // Later pages append to the adapter built for page 1.
                    adapter.addMessages(messages);
                } else {
                    adapter = new LeadMessageAdapter(this, messages);
                    // The footer is added before setAdapter and removed right after. Older
                    // ListView versions only accept footers if one was present when the adapter
                    // was set, so this lets the footer be added and removed later without
                    // resetting the adapter.
                    binding.listView.addFooterView(loadingBinding.getRoot(), null, false);
                    binding.listView.setAdapter(adapter);
                    binding.listView.removeFooterView(loadingBinding.getRoot());
                }
                // Both listeners are set again on every load; each call replaces the previous one.
                binding.listView.setOnItemClickListener(new ItemClickListener());
                binding.listView.setOnItemLongClickListener((parent, view, position, id) -> {

                    Timber.d("MensagensLeadFragment:listView:setOnItemLongClickListener");
                    // A long press goes to the adapter's icon click handler on the row's bound
                    // icon, the same path a tap takes while rows are selected; the cast requires
                    // every row view to be a data-bound SummaryBindingBase.
                    adapter.new ItemClickListener().onClick(((SummaryBindingBase) DataBindingUtil.getBinding(view)).iconImage);
                    return true;
                });
            }
        } catch (Exception e) {
            Timber.e(e);
            // View errors are logged and the loading text shows the generic error.
            binding.tvLoading.setText(R.string.err_generico);
            AppUtils.dismissProgress();
        }
    }

//--------------------------------------------------------------------------------------------------

    public void onLoadError(String error) {
        Timber.d("MensagensLeadFragment:onMensagensLeadError");
        // A failed page from scrolling is asked for again by the next scroll.
        if (loading)
            page--;
        loading = false;
        try {
            AppUtils.dismissProgress();
            binding.tvLoading.setText(R.string.err_generico);
            AppUtil.showSnackBar(binding.getRoot(), getString(R.string.err_generico));
            // Removes the loading footer only when one is attached, so a failed page leaves no
            // spinner at the list end.
            if (binding.listView.getFooterViewsCount() > 0)
                binding.listView.removeFooterView(loadingBinding.getRoot());

        } catch (Exception e) {
            Timber.e(e);
            AppUtils.dismissProgress();
        }
    }

//--------------------------------------------------------------------------------------------------

    public void onDeleteError(String error) {

        Timber.d("MensagensLeadFragment:onMensagensExcluidaError");

        // Only dismisses the dialog and reports; the ids were already taken from the adapter by
        // removeCheckedMessages before the request, and nothing here reloads the list.
        AppUtils.dismissProgress();
        AppUtil.showSnackBarRes(binding.getRoot(), R.string.err_generico);
    }

//--------------------------------------------------------------------------------------------------

    public void onDeleteSuccess() {

        Timber.d("MensagensLeadFragment:onMensagensExcluidaSucess");

        // Same as the error path apart from the message: nothing here reloads the list.
        AppUtils.dismissProgress();
        AppUtil.showSnackBarRes(binding.getRoot(), R.string.msg_mensagem_lead_excluido);
    }

//--------------------------------------------------------------------------------------------------


    private InfiniteScrollListener getScrollListener() {

        Timber.d("MensagensLeadFragment:getScrollListener");

        // A new listener is made for each view, bound to this fragment instance.
        return new InfiniteScrollListener(this);
    }

//--------------------------------------------------------------------------------------------------

    public final void showEmpty(String message) {
        Timber.d("MensagensLeadFragment:emptyView");
        // Hides the list and shows the message with the no-messages image; onMessagesLoaded resets
        // all these views before branching, so a later non-empty reply brings the list back.
        binding.tvLoading.setVisibility(View.VISIBLE);
        binding.listView.setVisibility(View.GONE);
        binding.tvLoading.setText(message);
        binding.ivSemMensagens.setVisibility(View.VISIBLE);
    }

//--------------------------------------------------------------------------------------------------

    public void closeSearch() {

        Timber.d("MensagensLeadFragment:fechaBusca");

        try {
            // Returns the shared toolbar to normal: field empty and hidden, drawer icon on,
            // keyboard hidden, search item shown, dark-blue background. searching and searchTerm
            // are left as they are, so a hide and reshow still reloads the last filter, and
            // callers that end a search clear searching themselves.
            activity.activityMainBinding.etBusca.setText("");
            activity.activityMainBinding.searchLayout.setVisibility(View.GONE);
            activity.drawerToggle.setDrawerIndicatorEnabled(true);
            // syncState redraws the toggle icon to match the drawer's current state after the
            // indicator is re-enabled.
            activity.drawerToggle.syncState();
            // Also called from onDestroy and onDetach; the whole body is in a try, and failures
            // are only logged.
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity
                    .activityMainBinding.etBusca.getWindowToken(), 0);
            activity.setVisible(true);
            if(searchMenuItem != null)searchMenuItem.setVisible(true);
            activity.activityMainBinding.toolbar.setBackgroundColor(ContextCompat.getColor(
                    getContext(), R.color.dark_blue));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

//--------------------------------------------------------------------------------------------------

    public final void initSearchBar() {

        Timber.d("MensagensLeadFragment:initBarraBusca");

        // onDetach clears this handler again.
        activity.drawerToggle.setToolbarNavigationClickListener(getDrawerToggleListener());
        activity.activityMainBinding.etBusca.setOnEditorActionListener((v, actionId, event) -> {

            Timber.d("MensagensLeadFragment:etBusca:setOnEditorActionListener");

            // Submits only for IME_NULL with a key-down event, i.e. an Enter key delivered as a
            // KeyEvent. Enter sends both down and up, and the ACTION_DOWN check submits once.
            // Other editor actions carry a different id, and the event, possibly null, is never
            // read because of the short-circuit.
            if (actionId == EditorInfo.IME_NULL && event.getAction() == KeyEvent.ACTION_DOWN) {

                AppUtil.hideKeyboard(activity);
                searching = true;
                AppUtils.showProgressDialogRes(getActivity(), R.string.txt_aguarde, R.string.msg_carregando_mensagens);
                // Each submit starts at page 1 with the field's current text; an empty field is
                // sent as an empty term.
                page = 1;
                searchTerm = activity.activityMainBinding.etBusca.getText().toString();
                try {
                    // An analytics failure is logged to Crashlytics and Timber only and never
                    // stops the request below.
                    JSONObject props = new JSONObject();
                    if (searchTerm != null) {
                        props.put("searchTerm", searchTerm);
                    }
                    props.put("type", "mailLead");
                    Amplitude.getInstance().logEvent("Filter Inbox", props);
                    Timber.i("FILTER_INBOX" + " : Logging the event > " + "Filter Inbox");
                } catch (JSONException e) {
                    Crashlytics.log("Error sending analytics event > Filter Inbox");
                    Crashlytics.logException(e);
                    Timber.e(e);
                }
                ZapRequest.getLeadMessagesPage(this, searchTerm, page);
            }
            // Returns false, so the field's default editor handling still runs.
            return false;
        });

        // An ACTION_UP whose raw x lies within the right drawable's width of the field's right
        // edge counts as a tap on a clear icon. For example, with the right edge at 700 and a
        // 48-wide drawable, a release at x 660 clears the field and consumes the touch, while 640
        // falls through. Index 2 of getCompoundDrawables is the right drawable, which must be set.
        activity.activityMainBinding.etBusca.setOnTouchListener((v, event) -> {
            Timber.d("MensagensLeadFragment:etBusca:setOnTouchListener");
            if (event.getAction() == MotionEvent.ACTION_UP)
                if (event.getRawX() >= (activity.activityMainBinding.etBusca.getRight() -
                        activity.activityMainBinding.etBusca.getCompoundDrawables()[2].getBounds().width())) {
                    activity.activityMainBinding.etBusca.setText("");
                    // Calling performClick when the touch is consumed keeps accessibility click
                    // handling in step.
                    v.performClick();
                    return true;
                }
            return false;
        });
    }

//--------------------------------------------------------------------------------------------------

    private View.OnClickListener getDrawerToggleListener() {
        Timber.d("MensagensLeadFragment:getDrawerToggleListener");
        return v -> {
            Timber.d("MensagensLeadFragment:getDrawerToggleListener:OnClickListener");
            // One handler serves both toolbar states: with the drawer icon showing it opens the
            // drawer; with the back arrow showing it ends the search, clears searching and reloads
            // page 1 unfiltered.
            if (activity.drawerToggle.isDrawerIndicatorEnabled()) {
                activity.activityMainBinding.drawerLayout.openDrawer(Gravity.START);
            } else {
                closeSearch();
                AppUtil.hideKeyboard(activity);
                searchMenuItem.setVisible(true);
                searching = false;
                AppUtils.showProgressDialogRes(getActivity(), R.string.txt_aguarde, R.string.msg_carregando_mensagens);
                page = 1;
                ZapRequest.getLeadMessages(this, page);
            }
        };
    }

//--------------------------------------------------------------------------------------------------

    public final void tintDrawerToggle() {
        Timber.d("MensagensLeadFragment:mudaCorDrawerToggle");
        // Builds the back arrow used while search is open; SRC_ATOP keeps the icon's shape and
        // replaces its colour with cinza_toolbar before it becomes the home indicator.
        Drawable upArrow = ContextCompat.getDrawable(getContext(),
                R.drawable.ic_arrow_back2);
        if (upArrow != null) {
            upArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.cinza_toolbar),
                    PorterDuff.Mode.SRC_ATOP);
            if (activity.getSupportActionBar() != null)
                activity.getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }
    }

//--------------------------------------------------------------------------------------------------

    private class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
            Timber.d("MensagensLeadFragment:onItemClick");
            // With no rows selected, a tap marks the message read, closes an open search bar by
            // hand rather than through closeSearch, clears searching and opens the message by row
            // id. With rows selected, the tap goes to the adapter's icon handler, like a long
            // press.
            if (LeadMessageAdapter.selectedCount == 0) {
                LeadMessageAdapter adapter = LeadMessagesFragment.this.adapter;
                adapter.getItem(i).setMensagemLida(true);
                adapter.notifyDataSetChanged();

                if (activity.activityMainBinding.searchLayout.getVisibility() == View.VISIBLE) {
                    activity.activityMainBinding.searchLayout.setVisibility(View.GONE);
                    activity.activityMainBinding.toolbar.setBackgroundColor(
                            ContextCompat.getColor(getContext(), R.color.dark_blue));
                    searchMenuItem.setVisible(true);
                    activity.drawerToggle.setDrawerIndicatorEnabled(true);
                    searching = false;
                }
                // The long row id is narrowed to int; ids beyond Integer.MAX_VALUE would wrap.
                activity.showLeadFragment((int) l);
            } else {
                adapter.new ItemClickListener().onClick(((SummaryBindingBase) DataBindingUtil.getBinding(view)).iconImage);
            }
        }
    }

//--------------------------------------------------------------------------------------------------

    public static final class LeadActionModeCallback implements ActionMode.Callback {

        /**
         * Adapter whose checked rows are deleted, and the fragment that receives the delete
         * callbacks.
         */
        public final LeadMessageAdapter adapter;
        public final LeadMessagesFragment fragment;


        public LeadActionModeCallback(LeadMessageAdapter adapter,
                                      LeadMessagesFragment fragment) {

            Timber.d("MensagensLeadFragment:MensagensActionMode");

            this.adapter = adapter;
            this.fragment = fragment;
        }

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            Timber.d("MensagensLeadFragment:onCreateActionMode");

            // onActionItemClicked matches this item by its title string, so both literals must
            // stay equal.
            final MenuItem menuItem = menu.add("excluir");
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            menuItem.setIcon(R.drawable.ico_remover);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            Timber.d("MensagensLeadFragment:onPrepareActionMode");
            // Returning false tells the framework the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            Timber.d("MensagensLeadFragment:onActionItemClicked");

            if (item.getTitle().equals("excluir")) {
                // Checked ids are taken from the adapter before the request is sent; the analytics
                // event carries an empty property object.
                Set<Integer> messages = adapter.removeCheckedMessages();
                JSONObject props = new JSONObject();
                Amplitude.getInstance().logEvent("Delete Inbox Message", props);
                Timber.i("DELETE_INBOX_MESSAGE" + " : Logging the event > " + "Delete Inbox Message");
                ZapRequest.deleteLeadMessages(fragment, messages);
            }
            // Ends the mode for any item, which leads to onDestroyActionMode resetting the
            // selection.
            mode.finish();
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {

            Timber.d("MensagensLeadFragment:onDestroyActionMode");

            // Selection state lives in statics on LeadMessageAdapter and is shared by all its
            // instances; the count, the mode flag and each message's checked flag are cleared
            // before the adapter redraws.
            LeadMessageAdapter.selectedCount = 0;
            LeadMessageAdapter.actionModeActive = false;

            for (int i = 0; i < LeadMessageAdapter.messages.size(); ++i)
                LeadMessageAdapter.messages.get(i).setIsChecked(false);

            if (DisplayUtils.isLollipop())
                ((MainActivity) fragment.getActivity()).getToolbar().setVisibility(View.VISIBLE);

            adapter.notifyDataSetChanged();
        }

//--------------------------------------------------------------------------------------------------

    }
}
