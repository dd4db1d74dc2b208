/*
 * Manages the user's own listings on a two-tab pager, with active and inactive tabs under a
 * restyled toolbar, plus a search by listing code and a filter action. A search stores the code in
 * the shared FiltroAnuncios singleton and then notifies the pager adapter so its pages can
 * refresh. That code is cleared when the view is destroyed or hidden. Filtering chains two
 * requests, property types and then offer types, and opens FiltrosActivity with both lists under
 * request code 5; a RESULT_OK reply refreshes the pager. Search mode disables the drawer
 * indicator, and several methods read that indicator to tell whether the search bar is open.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;
import app.callbacks.TipoImovelListener;
import app.callbacks.TipoOfertaListener;
import app.listing.adapter.MyListingsPagerAdapter;
import app.remote.ZapRequest;
import app.util.DisplayUtils;
import app.util2.AppUtil;
import app.ui.databinding.AbstractAdsPagerBinding;
import app.utils.AppUtils;
import timber.log.Timber;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.model.Oferta;
import br.com.jalrelix.pro.model.TipoImovel;
import br.com.jalrelix.pro.ui.activities.FiltrosActivity;
import br.com.jalrelix.pro.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class MeusAnunciosFragment extends AnalyticsFragment {

    private AbstractAdsPagerBinding binding;
    private MenuItem searchMenuItem, filterMenuItem;
    private MainActivity activity;
    private List<TipoImovel> tiposImovel;

    /**
     * Returns null until onCreateView has inflated the layout.
     */
    public static AbstractAdsPagerBinding binding(MeusAnunciosFragment owner) {
        return owner.binding;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onActivityResult", args);

        // Request code 5 matches the one used by TipoOfertaCallback when it starts
        // FiltrosActivity.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            binding.pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onAttach", args);

        super.onAttach(context);
        // The host must be a MainActivity; the rest of the class uses this field without null
        // checks.
        activity = ((MainActivity) getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onCreate", args);

        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu would never run, and the
        // menu item fields would stay null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onCreateOptionsMenu", args);

        // Clearing the menu first leaves only the filter menu's items on the toolbar for this
        // screen.
        menu.clear();
        inflater.inflate(R.menu.menu_filtros, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onCreateView", args);

        args = new Object[]{};
        Timber.i("Fragment_atual", args);

        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.fragment_meus_anuncios, container, false);

        try {
            // The toolbar is restyled for this screen; onDestroyView puts the elevation or the
            // shadow background back.
            activity.getToolbar().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_background));

            if (DisplayUtils.isLollipop()) {
                // Elevation is set to 0 here and back to 4 when the view is destroyed.
                setToolbarElevation(0);
            }

            activity.getToolbar().setTitle(R.string.gerenciar_anuncios);

            // Navigation clicks go through getDrawerBehavior, which either opens the drawer or
            // closes the search.
            activity.drawerToggle.setToolbarNavigationClickListener(getDrawerBehavior());

            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.ativos));
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(R.string.inativos));

            binding.pager.setAdapter(new MyListingsPagerAdapter(getChildFragmentManager()));
            // Paging moves the selected tab; the two listeners below receive this fragment for the
            // other direction of syncing.
            binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
            binding.tabLayout.setOnTabSelectedListener(new TabToPagerListener(this));
            binding.pager.addOnPageChangeListener(new PagerToTabListener(this));
        } catch (Exception e) {
            Timber.e(e);
            // If any setup step throws, an error message is shown and the host switches to
            // NoListingsFragment.
            binding.loadingText.setText(R.string.err_generico);
            AppUtil.showFragment(activity, NoListingsFragment.class);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onDestroyView", args);

        if (DisplayUtils.isLollipop()) {
            setToolbarElevation(4);
        } else {
            // Below Lollipop there is no elevation, so a shadow drawable background is restored in
            // its place.
            activity.getToolbar().setBackground(ContextCompat.getDrawable(getContext(), R.drawable.blue_shadow));
        }

        // A disabled drawer indicator means exibeAcaoBusca left the search bar open, so it must be
        // closed before the view goes.
        if (!activity.drawerToggle.isDrawerIndicatorEnabled()) {
            fechaBusca();
        }
        // The listing-code search belongs to this screen, so it does not outlive it.
        FiltroAnuncios.getInstance().setCodigoImovel(null);

        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onHiddenChanged", args);

        super.onHiddenChanged(hidden);
        // The drawer hides this screen instead of destroying its view: the search is closed and
        // forgotten here as in onDestroyView; when the screen returns, its title is put back and
        // both pages load again.
        if (hidden) {
            if (!activity.drawerToggle.isDrawerIndicatorEnabled()) {
                fechaBusca();
            }
            FiltroAnuncios.getInstance().setCodigoImovel(null);
        } else {
            activity.getToolbar().setTitle(R.string.gerenciar_anuncios);
            binding.pager.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onOptionsItemSelected", args);

        switch (item.getItemId()) {
            // The search bar is shown first and its listeners are attached afterwards.
            case R.id.action_buscar:
                exibeAcaoBusca();
                initBarraBusca();
                break;
            case R.id.action_filtrar:
                ZapRequest.getPropertyTypes(new TipoImovelCallback());
                // The item stays disabled until either callback in the chain re-enables it, so a
                // second tap cannot start a parallel pair of requests.
                filterMenuItem.setEnabled(false);
                break;
        }

        // Returning false for every item lets the event keep propagating to other handlers.
        return false;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onPrepareOptionsMenu", args);

        // These references are cached for fechaBusca, exibeAcaoBusca and the callbacks, which use
        // them without null checks.
        searchMenuItem = menu.findItem(R.id.action_buscar);
        filterMenuItem = menu.findItem(R.id.action_filtrar);
    }

    @Override
    public void onResume() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onResume", args);

        super.onResume();
        activity.setNavigationItemChecked(R.id.navigation_item_meus_anuncios);
    }

    @Override
    public void onStart() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:onStart", args);

        super.onStart();
        AppUtils.trackViewEvent("Android/AppZapPro/MeusAnuncios");
        AppUtils.trackScreenView("Android/AppZapPro/MeusAnuncios", (String) null);
    }

    private void buscarAnuncios(String codigoImovel) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:buscarAnuncios", args);


        // The code is written to the shared filter before the adapter is notified, so the
        // refreshed pages see the new value.
        FiltroAnuncios.getInstance().setCodigoImovel(codigoImovel);
        binding.pager.getAdapter().notifyDataSetChanged();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setToolbarElevation(float elevation) {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:setToobarElevation", args);

        // @TargetApi only silences lint; this runtime check is what keeps setElevation off older
        // devices.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.getToolbar().setElevation(elevation);
        }
    }

    private View.OnClickListener getDrawerBehavior() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:getDrawerBehavior", args);

        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Object[] args = {};
                Timber.d("MeusAnunciosFragmentPager:getDrawerBehavior:OnClickListener", args);

                // An enabled indicator means normal mode, so the drawer opens. Otherwise the arrow
                // leaves search mode and runs a search with an empty code, which stores "" rather
                // than null.
                if (activity.drawerToggle.isDrawerIndicatorEnabled()) {
                    activity.activityMainBinding.drawerLayout.openDrawer(Gravity.START);
                } else {
                    fechaBusca();
                    buscarAnuncios("");
                }

            }
        };
    }

    private void fechaBusca() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:fechaBusca", args);

        // This undoes each change made by exibeAcaoBusca: it clears the text, hides the bar,
        // restores the indicator, shows the menu items and hides the keyboard.
        activity.activityMainBinding.etBusca.setText("");
        activity.activityMainBinding.searchContainer.setVisibility(View.GONE);
        activity.drawerToggle.setDrawerIndicatorEnabled(true);
        activity.drawerToggle.syncState();

        // The list view is null-checked before it is hidden.
        if (activity.activityMainBinding.searchListView != null) {
            activity.activityMainBinding.searchListView.setVisibility(View.GONE);
        }

        filterMenuItem.setVisible(true);
        searchMenuItem.setVisible(true);
        activity.activityMainBinding.toolbarContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.dark_blue));
        AppUtil.hideKeyboard(getActivity());
    }

    private void exibeAcaoBusca() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:exibeAcaoBusca", args);

        try {
            activity.activityMainBinding.etBusca.setText("");
            activity.activityMainBinding.etBusca.setTextColor(Color.BLACK);
            activity.activityMainBinding.etBusca.requestFocus();
            activity.activityMainBinding.searchContainer.setVisibility(View.VISIBLE);
            AppUtil.showKeyboard(getActivity());

            activity.drawerToggle.setDrawerIndicatorEnabled(false);
            activity.drawerToggle.syncState();

            filterMenuItem.setVisible(false);
            searchMenuItem.setVisible(false);
            // The drawer indicator is disabled above, which is the flag other methods read to
            // detect search mode.
            activity.activityMainBinding.toolbarContainer.setBackgroundColor(Color.WHITE);

            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            activity.getSupportActionBar().setHomeButtonEnabled(true);
            activity.getSupportActionBar().setDisplayShowHomeEnabled(true);

            int cinzaToolbar = ContextCompat.getColor(getContext(), R.color.cinza_toolbar);
            Drawable upArrow = ContextCompat.getDrawable(getContext(), R.drawable.seta_voltar);
            // SRC_ATOP tints only the arrow's opaque pixels, so it turns gray without losing its
            // shape.
            upArrow.setColorFilter(cinzaToolbar, PorterDuff.Mode.SRC_ATOP);
            activity.getSupportActionBar().setHomeAsUpIndicator(upArrow);

        } catch (Exception e) {
            Timber.e(e);
        }

    }

    private void initBarraBusca() {
        final Object[] args = {};
        Timber.d("MeusAnunciosFragmentPager:initBarraBusca", args);

        // Reinstalling the listener ensures the back arrow shown in search mode routes through
        // getDrawerBehavior.
        activity.drawerToggle.setToolbarNavigationClickListener(getDrawerBehavior());

        activity.activityMainBinding.etBusca.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                final Object[] args = {};
                Timber.d("MeusAnunciosFragmentPager:etBusca:setOnEditorActionListener", args);

                // This reacts to the Enter key with no specific IME action, and only on its
                // key-down event, so each press runs the search once.
                if ((actionId == EditorInfo.IME_NULL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    AppUtil.hideKeyboard(activity);
                    AppUtils.showProgressDialogRes(getActivity(), R.string.txt_aguarde, R.string.msg_carregando_mensagens);
                    buscarAnuncios(activity.activityMainBinding.etBusca.getText().toString());
                    activity.activityMainBinding.searchListView.setVisibility(View.GONE);
                }
                // Returning false leaves the editor's default handling in place.
                return false;
            }
        });

        activity.activityMainBinding.etBusca.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                final Object[] args = {};
                Timber.d("MeusAnunciosFragmentPager:etBusca:setOnTouchListener", args);

                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the clear
                // icon at the end of the field.
                final int DRAWABLE_RIGHT = 2;
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A release within the icon's width of the field's right edge counts as a tap
                    // on the icon; for example, with a right edge of 1000 and a 48-wide icon, x >=
                    // 952 clears the field.
                    if (event.getRawX() >= (activity.activityMainBinding.etBusca.getRight() - activity.activityMainBinding.etBusca.getCompoundDrawables()[DRAWABLE_RIGHT].getBounds().width())) {
                        activity.activityMainBinding.etBusca.setText("");
                        // performClick keeps accessibility services informed, and returning true
                        // consumes the touch.
                        v.performClick();
                        return true;
                    }
                }
                return false;
            }
        });

    }

    /**
     * This is the first step of the filter chain: it stores the property types and then requests
     * the offer types.
     */
    public class TipoImovelCallback implements TipoImovelListener {

        @Override
        public void onTipoImovelError() {

            final Object[] args = {};
            Timber.d("MeusAnunciosFragmentPager:onTipoImovelError", args);

            AppUtil.showGenericError(binding.getRoot());
            // Re-enabling the item lets the user retry after a failed request.
            filterMenuItem.setEnabled(true);
        }

        @Override
        public void onTipoImovelSuccess(List<TipoImovel> list) {

            final Object[] args = {};
            Timber.d("MeusAnunciosFragmentPager:onTipoImovelSuccess", args);

            // The types are kept here so the second callback can put them in the intent.
            tiposImovel = list;
            ZapRequest.getOfferTypes(new TipoOfertaCallback());
        }

    }

    public class TipoOfertaCallback implements TipoOfertaListener {

        @Override
        public void onOfertaError() {

            final Object[] args = {};
            Timber.d("MeusAnunciosFragmentPager:onTipoOfertaError", args);

            AppUtil.showGenericError(binding.getRoot());
            filterMenuItem.setEnabled(true);
        }

        @Override
        public void onOfertaSuccess(List<Oferta> list) {
            final Object[] args = {};
            Timber.d("MeusAnunciosFragmentPager:onTipoOfertaSuccess", args);

            Intent intent = new Intent(getActivity(), FiltrosActivity.class);
            // Both lists are copied into ArrayLists because putParcelableArrayListExtra accepts
            // only that type.
            intent.putParcelableArrayListExtra("TiposImovel", new ArrayList<>(tiposImovel));
            intent.putParcelableArrayListExtra("TiposOferta", new ArrayList<>(list));
            startActivityForResult(intent, 5);
            filterMenuItem.setEnabled(true);
        }

    }
}
