/*
 * Shows the user's own listings, either active or inactive, and loads them from the server one
 * page at a time. onCreateView requests page 1 through ZapRequest.getAds, and each reply arrives
 * in onListingsLoaded, which builds the adapter for page 1 and appends to it for later pages. Row
 * actions (open, activate or deactivate, delete) come back into this fragment through the listener
 * interfaces, start a ZapRequest call, and are answered through the callback interfaces. Those
 * answers patch adapter.anuncios in place, so the adapter must already exist when they arrive.
 */
package app.ui.fragments;

import android.databinding.DataBindingUtil;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import app.callbacks.ListingActivationCallback;
import app.callbacks.ListingDeletionCallback;
import app.callbacks.ListingsCallback;
import app.callbacks.OnListingActivationListener;
import app.callbacks.OnListingDeleteListener;
import app.callbacks.OnListingSelectedListener;
import app.listing.adapter.MyListingsAdapter;
import app.remote.ZapRequest;
import app.ui.databinding.AbstractAdsListBinding;
import app.ui.databinding.LoadingFooterBinding;
import app.update.NetworkConstants;
import app.util2.AppUtil;
import app.utils.AppUtils;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.AtivacaoAnunciosResponse;
import br.com.jalrelix.pro.model.ExcluirAnunciosResponse;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.model.ResumoImovel;
import br.com.jalrelix.pro.ui.activities.MainActivity;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Amplitude;
import com.amplitude.api.Utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts both as the receiver of every server reply and as the handler of every row action; the
 * adapter gets this instance in all three of its listener roles.
 */
public class MyListingsFragment extends AnalyticsFragment implements ListingsCallback, ListingDeletionCallback,
        ListingActivationCallback, OnListingSelectedListener, OnListingActivationListener, OnListingDeleteListener {

    /**
     * Set by a cast in onAttach, so the host activity must be a MainActivity or attaching throws
     * ClassCastException.
     */
    private MainActivity activity;

    /**
     * Captured in onPrepareOptionsMenu; it stays null if the menu was never prepared, which
     * onDestroy checks.
     */
    private MenuItem searchItem;

    /**
     * Cleared when a page arrives; setLoading is the only other writer shown.
     */
    private boolean loading;

    /**
     * True for the active-listings tab; every getAds call in this class passes it as the filter.
     */
    private boolean active;

    /**
     * Inflated with no parent; it holds both the progress spinner and the end-of-list text.
     */
    private LoadingFooterBinding footerBinding;

    private MyListingsAdapter adapter;

    /**
     * Page number starting at 1; any value above 1 makes onListingsLoaded append instead of
     * rebuilding.
     */
    public int page;
    private boolean lastPage;

    /**
     * Holds only the most recent page received, not everything shown; the full list lives in
     * adapter.anuncios.
     */
    private List<ResumoImovel> listings;

    private AbstractAdsListBinding binding;

    /**
     * These static accessors take the fragment as an argument and expose its private fields to
     * code outside the class.
     */
    public static boolean isLastPage(MyListingsFragment fragment) {
        return fragment.lastPage;
    }

    public static boolean isLoading(MyListingsFragment fragment) {
        return fragment.loading;
    }

    public static void setLoading(MyListingsFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static AbstractAdsListBinding getBinding(MyListingsFragment fragment) {
        return fragment.binding;
    }

    public static boolean isActive(MyListingsFragment fragment) {
        return fragment.active;
    }

    public static LoadingFooterBinding getFooterBinding(MyListingsFragment fragment) {
        return fragment.footerBinding;
    }

    /**
     * Position 0 selects active listings and any other position selects inactive ones; the choice
     * goes into the arguments so it can be read back in onAttach.
     */
    public static MyListingsFragment newInstance(int position) {
        Timber.d("MeusAnunciosFragment:newInstance");
        MyListingsFragment f = new MyListingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("ativos", position == 0);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        Timber.d("MeusAnunciosFragment:onAttach");
        super.onAttach(context);
        activity = (MainActivity) context;
        // getArguments() is non-null only when the fragment was built through newInstance;
        // otherwise this line throws.
        active = getArguments().getBoolean("ativos");
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("MeusAnunciosFragment:onCreate");
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    /*
     * (non-Javadoc)
     *
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater,
     * android.view.ViewGroup, android.os.Bundle)
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("MeusAnunciosFragment:onCreateView");
        Timber.i("Fragment_atual");


        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_meus_anuncios_lista, container, false);

        // Any failure while inflating the footer or sending the request is only logged, and the
        // view is still returned.
        try {
            footerBinding = DataBindingUtil.bind(inflater.inflate(R.layout.list_loading, null));
            binding.listView.setOnScrollListener(getScrollListener());

            // Resetting to 1 on every view creation makes the first reply build a fresh adapter.
            page = 1;
            ZapRequest.getAds(MyListingsFragment.this, page, active);
        } catch (Exception e) {
            Timber.e(e);
        }

        return binding.getRoot();
    }

    private android.widget.AbsListView.OnScrollListener getScrollListener() {
        Timber.d("MeusAnunciosFragment:getScrollListener");
        return new MyListingsScrollListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        Timber.d("MeusAnunciosFragment:onResume");
        super.onResume();
        setHasOptionsMenu(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        Timber.d("MeusAnunciosFragment:onDestroyView");
        super.onDestroyView();
        // Menu participation is turned on in onResume and off here and in onPause.
        setHasOptionsMenu(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        Timber.d("MeusAnunciosFragment:onDestroy");
        if (searchItem != null)
            searchItem.setVisible(false);
        super.onDestroy();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        Timber.d("MeusAnunciosFragment:onPause");
        super.onPause();
        setHasOptionsMenu(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onPrepareOptionsMenu( android.view.Menu)
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        Timber.d("MeusAnunciosFragment:onPrepareOptionsMenu");
        // Both items must exist in the menu, or findItem returns null and setVisible throws; they
        // show only while the drawer indicator, not a back arrow, is enabled.
        searchItem = menu.findItem(R.id.action_buscar);
        MenuItem item = menu.findItem(R.id.action_filtrar);
        searchItem.setVisible(activity.drawerToggle.isDrawerIndicatorEnabled());
        item.setVisible(activity.drawerToggle.isDrawerIndicatorEnabled());
    }

    @Override
    public void showListingsError(String msg) {
        Timber.d("MeusAnunciosFragment:onDadosAnunciosError");
        AppUtil.dismissProgress();
        AppUtils.showSnackBar(binding.getRoot(), msg);
        binding.loadingText.setText(R.string.err_generico);
        // The footer is removed only when one is attached, leaving the error text visible before
        // the screen switches to NoListingsFragment.
        if (binding.listView.getFooterViewsCount() > 0)
            binding.listView.removeFooterView(footerBinding.getRoot());
        AppUtils.showFragment(getActivity(), NoListingsFragment.class);
    }

    @Override
    public void showActivationError(String msg) {
        Timber.d("MeusAnunciosFragment:onAnunciosAtivacaoError");
        AppUtil.dismissProgress();

        AppUtils.showSnackBar(binding.getRoot(), msg);

    }

    @Override
    public void showDeleteError() {
        Timber.d("MeusAnunciosFragment:onAnunciosExclusaoError");
        // The delete path shows no progress dialog, so none is dismissed here.
        AppUtils.showSnackBarRes(binding.getRoot(), R.string.msg_problema_exclusao);
    }

    @Override
    public void onListingsLoaded(List<ResumoImovel> listings) {
        Timber.d("MeusAnunciosFragment:onDadosAnunciosSuccess");
        try {
            this.listings = listings;
            binding.loadingText.setVisibility(View.GONE);

            // A short page marks the end. With a page size of 20, a reply of 7 items sets
            // lastPage, but a full page of 20 does not, so one more request is needed to learn
            // that the list has ended.
            lastPage = listings.size() < NetworkConstants.DEFAULT_PAGE_SIZE;

            // The footer switches from spinner to end text here; it is not switched back when
            // lastPage is false.
            if (lastPage) {
                footerBinding.paginationEndText.setVisibility(View.VISIBLE);
                footerBinding.progressBar.setVisibility(View.GONE);
            }

            // Clearing the flag lets the next page be requested.
            loading = false;

            binding.loadingText.setVisibility(View.GONE);

            binding.listView.setVisibility(View.VISIBLE);

            if (page > 1) {
                // Appending needs the adapter that an earlier page-1 reply created.
                adapter.anuncios.addAll(listings);
                adapter.notifyDataSetChanged();

            } else {
                adapter = new MyListingsAdapter(activity, listings, this, this, this);
                // On older Android versions a ListView accepts footers only if one was added
                // before setAdapter, so adding one first makes later footer additions possible;
                // removing it right away keeps it hidden for now.
                binding.listView.addFooterView(footerBinding.getRoot(), null, false);
                binding.listView.setAdapter(adapter);
                binding.listView.removeFooterView(footerBinding.getRoot());
            }

            // The empty-state message depends on the filter's property code. If the code is null,
            // a plain "no listings" message is shown. If it is empty, the text refers to the
            // selected filters. If it is "123", the code is quoted as " 123 ".
            if (adapter.isEmpty()) {
                binding.notFoundLayout.setVisibility(View.VISIBLE);

                binding.container.setBackgroundColor(Color.WHITE);

                if (FiltroAnuncios.getInstance().getCodigoImovel() == null) {
                    binding.notFoundText.setText(getString(R.string.msg_sem_anuncios));
                    binding.notFoundParamText.setText("");
                } else {
                    binding.notFoundText.setText(getString(R.string.txt_nao_encontramos));
                    if (FiltroAnuncios.getInstance().getCodigoImovel().isEmpty())
                        binding.notFoundParamText.setText(R.string.filtros_selecionados);
                    else
                        binding.notFoundParamText.setText(String.format("\" %s \".", FiltroAnuncios.getInstance().getCodigoImovel()));

                }
            } else {
                binding.notFoundLayout.setVisibility(View.GONE);
                binding.container.setBackgroundResource(R.color.cinza_escuro);
            }

        } catch (Exception e) {
            // Any exception in the code above is only logged, so the refresh and the progress
            // dismissal below still run.
            Timber.e(e);
        }

        // The adapter can still be null if the first page failed before it was created.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        AppUtil.dismissProgress();
    }

    /**
     * Shows a yes/no dialog. On yes, the row is removed from the shown list before the server
     * replies; the reply then arrives in onDeleteSuccess or showDeleteError.
     */
    public void confirmDelete(final int codImovel) {
        Timber.d("MeusAnunciosFragment:onExcluirAnuncio");

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        alertDialog.setPositiveButton(R.string.msg_sim, (dialog, which) -> {
            Timber.d("MeusAnunciosFragment:onExcluirAnuncio:AlertDialog.Builder:setPositiveButton");

            dialog.dismiss();

            // Only the first match is removed, from the list that is shown (all pages loaded).
            List<ResumoImovel> listings = adapter.anuncios;
            for (int i = 0; i < listings.size(); i++) {
                if (listings.get(i).getCodImovel() == codImovel) {
                    listings.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

            // The properties object stays empty, so no JSONException can arise here, unlike in
            // setListingActive.
            JSONObject eventPropriedades = new JSONObject();

            // Sends the event to Amplitude once the event type and client are valid
            Amplitude.getInstance().logEvent("Delete Listing", eventPropriedades);
            Timber.i("DELETE_LISTING" + " : Logging the event > " + "Delete Listing");

            ZapRequest.deleteAd(MyListingsFragment.this, codImovel);
        });

        alertDialog.setNegativeButton(R.string.msg_nao, (dialog, which) -> {
            Timber.d("MeusAnunciosFragment:onExcluirAnuncio:AlertDialog.Builder:setNegativeButton");
            dialog.dismiss();
        });

        alertDialog.setMessage(R.string.msg_deseja_excluir_anuncio);

        alertDialog.setTitle(R.string.title_deseja_excluir_anuncio);

        alertDialog.create().show();

    }

    @Override
    public void onDeleteSuccess(ExcluirAnunciosResponse response) {
        Timber.d("MeusAnunciosFragment:onAnunciosExclusaoSuccess");
        response.getResponseStatus();
        // Only a message is shown here, because the row was already removed in confirmDelete.
        AppUtils.showSnackBarRes(binding.getRoot(), R.string.msg_anuncio_excluido);
    }

    @Override
    public void onActivationSuccess(AtivacaoAnunciosResponse response, boolean active, int codImovel) {
        Timber.d("MeusAnunciosFragment:onAtivacaoAnunciosSuccess");
        AppUtil.dismissProgress();

        // This updates the status text in place, so the row changes without a reload; a listing
        // missing from the list that is shown is left as it is.
        List<ResumoImovel> listings = adapter.anuncios;
        for (int i = 0; i < listings.size(); i++) {
            if (listings.get(i).getCodImovel() == codImovel) {

                // These two strings must match openListing, which treats only the exact text
                // "Ativo" as active; the row stays in this tab until the next reload, even if it
                // no longer fits the tab's filter.
                listings.get(i).setStatusImovel(active ? "Ativo" : "Inativo");

                adapter.notifyDataSetChanged();
                break;

            }
        }

        int resId = active ? R.string.msg_anuncio_ativado : R.string.msg_anuncio_desativado;
        AppUtils.showSnackBarRes(binding.getRoot(), resId);
    }

    @Override
    public void openListing(int codImovel, String statusImovel, String analyticsLabel) {
        Timber.d("MeusAnunciosFragment:onImovelSelected");
        AnuncieUtil.clearAnuncio();
        Bundle args = new Bundle();
        args.putInt("codImovel", codImovel);
        // statusImovel must not be null, or equals throws; any value other than "Ativo" is passed
        // as inactive.
        args.putBoolean("statusImovel", statusImovel.equals("Ativo"));
        args.putString("analyticsLabel", analyticsLabel);

        FragmentActivity fragmentActivity = getActivity();
        Timber.d("Util:showFragment");
        AppUtils.replaceFragment(fragmentActivity, AnuncioPreviewFragment.class.getName(), R.id.fragmentContainer, args);
    }

    @Override
    public void setListingActive(int codImovel, boolean status) {
        Timber.d("MeusAnunciosFragment:onImovelAtivacao");

        // True means activate. The two branches differ only in the progress text and in the
        // statusSet value sent with the event.
        if (status) {
            AppUtil.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.ativando_anuncio);

            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("source", "inventoryList");
                eventProperties.put("statusSet", "active");
                Amplitude.getInstance().logEvent("Set Listing Activation Status", eventProperties);
                Timber.i("SET_LISTING_ACTIVATION_STATUS" + " : Logging the event > " + "Set Listing Activation Status");
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Set Listing Activation Status");
                Crashlytics.logException(e);
                Timber.e(e);
            }

        } else {
            AppUtil.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.inativando_anuncio);

            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("source", "inventoryList");
                eventProperties.put("statusSet", "inactive");
                Amplitude.getInstance().logEvent("Set Listing Activation Status", eventProperties);
                Timber.i("SET_LISTING_ACTIVATION_STATUS" + " : Logging the event > " + "Set Listing Activation Status");
            } catch (JSONException e) {
                // A failure while building the analytics event is only logged; the request below
                // is still sent.
                Crashlytics.log("Error sending analytics event > Set Listing Activation Status");
                Crashlytics.logException(e);
                Timber.e(e);
            }
        }

        // The progress dialog opened above is closed by onActivationSuccess or
        // showActivationError.
        ZapRequest.activateAd(MyListingsFragment.this, codImovel, status);
    }

    @Override
    public void refresh() {
        Timber.d("MeusAnunciosFragment:atualizar");
        // Requests the first page again, using the same active or inactive filter as this tab.
        ZapRequest.getAds(MyListingsFragment.this, 1, active);
    }

}
