package app.ui.fragments;

import a.b.d_2;
import a.c.i.a.m;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertController;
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

import c.a.a.AmplitudeClient;
import c.a.a.a_2;
import c.a.a.p;

import com.crashlytics.android.Crashlytics;

import j.a.b_2;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists one tab of the user's own listings, loads them page by page, and handles activation,
 * deletion and opening of a single listing.
 */
public class MyListingsFragment extends AnalyticsFragment implements ListingsCallback, ListingDeletionCallback,
        ListingActivationCallback, OnListingSelectedListener, OnListingActivationListener, OnListingDeleteListener {

    private MainActivity activity;

    private MenuItem searchItem;

    private boolean loading;

    private boolean active;

    private LoadingFooterBinding footerBinding;

    private MyListingsAdapter adapter;

    /**
     * Page number sent with the next request; it starts at 1 and any value above 1 makes the
     * results append to the current adapter.
     */
    private int page;
    /**
     * Set when a page comes back with fewer items than the default page size, which marks the end
     * of the results.
     */
    private boolean lastPage;

    private List<ResumoImovel> listings;

    private AbstractAdsListBinding binding;

    /**
     * Position 0 yields the active-listings tab; every other position yields the inactive one.
     */
    public static MyListingsFragment newInstance(int position) {
        b_2.d.c("MeusAnunciosFragment:newInstance");
        MyListingsFragment f = new MyListingsFragment();
        Bundle args = new Bundle();
        args.putBoolean("ativos", position == 0);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Context context) {
        b_2.d.c("MeusAnunciosFragment:onAttach");
        super.onAttach(context);
        // The cast fails unless the host activity is a MainActivity, which the options menu code
        // depends on.
        activity = (MainActivity) context;
        // This needs the arguments set by newInstance, so creating the fragment any other way
        // throws here.
        active = getArguments().getBoolean("ativos");
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        b_2.d.c("MeusAnunciosFragment:onCreate");
        super.onCreate(savedInstanceState);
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
        b_2.d.c("MeusAnunciosFragment:onCreateView");
        b_2.d.a("Fragment_atual");


        // The layout must be inflated before the try block, because the error callbacks and the
        // returned view both use the binding.
        binding = d_2.a(LayoutInflater.from(getContext()), R.layout.fragment_meus_anuncios_lista, container, false);

        try {
            footerBinding = d_2.a(inflater.inflate(R.layout.list_loading, null));
            binding.listView.setOnScrollListener(getScrollListener());

            // Every new view starts again from the first page, so the first result builds a fresh
            // adapter.
            page = 1;
            ZapRequest.getAds(MyListingsFragment.this, page, active);
        } catch (Exception e) {
            b_2.d.a(e);
        }

        return binding.i;
    }

    private android.widget.AbsListView.OnScrollListener getScrollListener() {
        b_2.d.c("MeusAnunciosFragment:getScrollListener");
        return new ScrollListener(this);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        b_2.d.c("MeusAnunciosFragment:onResume");
        super.onResume();
        // The menu is switched on and off together with resume and pause, so the search and filter
        // items only appear while this tab is in front.
        setHasOptionsMenu(true);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        b_2.d.c("MeusAnunciosFragment:onDestroyView");
        super.onDestroyView();
        setHasOptionsMenu(false);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.support.v4.app.Fragment#onDestroy()
     */
    @Override
    public void onDestroy() {
        b_2.d.c("MeusAnunciosFragment:onDestroy");
        // This stays null until the menu has been prepared at least once.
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
        b_2.d.c("MeusAnunciosFragment:onPause");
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
        b_2.d.c("MeusAnunciosFragment:onPrepareOptionsMenu");
        searchItem = menu.findItem(R.id.action_buscar);
        MenuItem item = menu.findItem(R.id.action_filtrar);
        // Search and filter share one visibility, taken from the activity's drawer toggle.
        searchItem.setVisible(activity.drawerToggle.f);
        item.setVisible(activity.drawerToggle.f);
    }

    @Override
    public void showListingsError(String msg) {
        b_2.d.c("MeusAnunciosFragment:onDadosAnunciosError");
        AppUtil.dismissProgress();
        AppUtils.showSnackBar(binding.i, msg);
        binding.loadingText.setText(R.string.err_generico);
        // The footer may already have been removed, so it is only removed when it is actually
        // present.
        if (binding.listView.getFooterViewsCount() > 0)
            binding.listView.removeFooterView(footerBinding.i);
        AppUtils.showFragment(getActivity(), NoListingsFragment.class);
    }

    @Override
    public void showActivationError(String msg) {
        b_2.d.c("MeusAnunciosFragment:onAnunciosAtivacaoError");
        AppUtil.dismissProgress();

        AppUtils.showSnackBar(binding.i, msg);

    }

    @Override
    public void showDeleteError() {
        b_2.d.c("MeusAnunciosFragment:onAnunciosExclusaoError");
        AppUtils.showSnackBarRes(binding.i, R.string.msg_problema_exclusao);
    }

    @Override
    public void onListingsLoaded(List<ResumoImovel> listings) {
        b_2.d.c("MeusAnunciosFragment:onDadosAnunciosSuccess");
        try {
            this.listings = listings;
            binding.loadingText.setVisibility(View.GONE);

            // A short page ends the paging: with a page size of 20, a result of 7 items sets
            // lastPage and shows the end-of-list text instead of the spinner.
            lastPage = listings.size() < NetworkConstants.DEFAULT_PAGE_SIZE;

            if (lastPage) {
                footerBinding.paginationEndText.setVisibility(View.VISIBLE);
                footerBinding.progressBar.setVisibility(View.GONE);
            }

            loading = false;

            binding.loadingText.setVisibility(View.GONE);

            binding.listView.setVisibility(View.VISIBLE);

            // Pages after the first append to the adapter's own list, while this.listings holds
            // only the most recent page.
            if (page > 1) {
                adapter.anuncios.addAll(listings);
                adapter.notifyDataSetChanged();

            } else {
                adapter = new MyListingsAdapter(activity, listings, this, this, this);
                // Adding the footer before setAdapter and removing it right after keeps the footer
                // setup from the first load, and no footer is left visible.
                binding.listView.addFooterView(footerBinding.i, null, false);
                binding.listView.setAdapter(adapter);
                binding.listView.removeFooterView(footerBinding.i);
            }

            // An empty adapter shows the not-found panel; its text depends on whether a
            // listing-code filter is set and whether that code is blank.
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
            b_2.d.a(e);
        }

        // This runs even when the block above threw, so whatever data was loaded still reaches the
        // screen.
        if (adapter != null)
            adapter.notifyDataSetChanged();

        AppUtil.dismissProgress();
    }

    /**
     * Asks the user to confirm, then removes the listing from the local page and requests the
     * deletion from the server.
     */
    public void confirmDelete(final int codImovel) {
        b_2.d.c("MeusAnunciosFragment:onExcluirAnuncio");

        m.Builder alertDialog = new m.Builder(getContext());

        alertDialog.b(R.string.msg_sim, (dialog, which) -> {
            b_2.d.c("MeusAnunciosFragment:onExcluirAnuncio:AlertDialog.Builder:setPositiveButton");

            dialog.dismiss();

            // Only the first match is removed, and only from the listings of the most recent page.
            for (int i = 0; i < listings.size(); i++) {
                if (listings.get(i).getCodImovel() == codImovel) {
                    listings.remove(i);
                    adapter.notifyDataSetChanged();
                    break;
                }
            }

            JSONObject eventPropriedades = new JSONObject();

            // Sends the event to Amplitude once the event type and client are valid
            AmplitudeClient amplitudeClient = a_2.a();
            long currentTimeMillis = System.currentTimeMillis();
            boolean validEvent;
            // A blank event type is logged and dropped; otherwise the client decides whether the
            // event can be sent.
            if (p.a("Delete Listing")) {
                AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                        "Argument eventType cannot be null or blank in logEvent()");
                validEvent = false;
            } else {
                validEvent = amplitudeClient.a("logEvent()");
            }
            if (validEvent) {
                amplitudeClient.b("Delete Listing", eventPropriedades, null, null, null, currentTimeMillis, false);
            }
            b_2.d.a("DELETE_LISTING" + " : Logging the event > " + "Delete Listing");

            // The server request goes out after the local removal, so the row is already gone
            // before the server answers.
            ZapRequest.deleteAd(MyListingsFragment.this, codImovel);
        });

        alertDialog.a(R.string.msg_nao, (dialog, which) -> {
            b_2.d.c("MeusAnunciosFragment:onExcluirAnuncio:AlertDialog.Builder:setNegativeButton");
            dialog.dismiss();
        });

        // The message and title are written straight into the builder's shared alert params, using
        // the params' context to resolve the strings.
        AlertController.AlertParams messageParams = alertDialog.a_5;
        messageParams.h = messageParams.a.getText(R.string.msg_deseja_excluir_anuncio);

        AlertController.AlertParams titleParams = alertDialog.a_5;
        titleParams.f = titleParams.a.getText(R.string.title_deseja_excluir_anuncio);

        alertDialog.a().show();

    }

    @Override
    public void onDeleteSuccess(ExcluirAnunciosResponse response) {
        b_2.d.c("MeusAnunciosFragment:onAnunciosExclusaoSuccess");
        // Reads the status and then always fails with a NullPointerException
        response.getResponseStatus();
        throw null;
    }

    @Override
    public void onActivationSuccess(AtivacaoAnunciosResponse response, boolean active, int codImovel) {
        b_2.d.c("MeusAnunciosFragment:onAtivacaoAnunciosSuccess");
        AppUtil.dismissProgress();

        // This updates the status text in place, so the row changes without a reload; a listing
        // missing from the current page is left as it is.
        for (int i = 0; i < listings.size(); i++) {
            if (listings.get(i).getCodImovel() == codImovel) {

                listings.get(i).setStatusImovel(active ? "Ativo" : "Inativo");

                adapter.notifyDataSetChanged();
                break;

            }
        }

        int resId = active ? R.string.msg_anuncio_ativado : R.string.msg_anuncio_desativado;
        AppUtils.showSnackBarRes(binding.i, resId);
    }

    @Override
    public void openListing(int codImovel, String statusImovel, String analyticsLabel) {
        b_2.d.c("MeusAnunciosFragment:onImovelSelected");
        AnuncieUtil.a();
        Bundle args = new Bundle();
        args.putInt("codImovel", codImovel);
        // The preview gets a boolean, true only for the exact status text "Ativo".
        args.putBoolean("statusImovel", statusImovel.equals("Ativo"));
        args.putString("analyticsLabel", analyticsLabel);

        FragmentActivity fragmentActivity = getActivity();
        b_2.d.c("Util:showFragment");
        AppUtils.replaceFragment(fragmentActivity, AnuncioPreviewFragment.class.getName(), R.id.fragmentContainer, args);
    }

    @Override
    public void setListingActive(int codImovel, boolean status) {
        b_2.d.c("MeusAnunciosFragment:onImovelAtivacao");

        // Both branches send the same analytics event and differ only in the progress text and the
        // statusSet value.
        if (status) {
            AppUtil.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.ativando_anuncio);

            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("source", "inventoryList");
                eventProperties.put("statusSet", "active");
                AmplitudeClient amplitudeClient = a_2.a();
                long currentTimeMillis = System.currentTimeMillis();
                boolean validEvent;
                if (p.a("Set Listing Activation Status")) {
                    AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                            "Argument eventType cannot be null or blank in logEvent()");
                    validEvent = false;
                } else {
                    validEvent = amplitudeClient.a("logEvent()");
                }
                if (validEvent) {
                    amplitudeClient.b("Set Listing Activation Status", eventProperties, null, null, null,
                            currentTimeMillis, false);
                }
                b_2.d.a("SET_LISTING_ACTIVATION_STATUS" + " : Logging the event > " + "Set Listing Activation Status");
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Set Listing Activation Status");
                Crashlytics.logException(e);
                b_2.d.a(e);
            }

        } else {
            AppUtil.showProgressDialogRes(getActivity(), R.string.aguarde, R.string.inativando_anuncio);

            try {
                JSONObject eventProperties = new JSONObject();
                eventProperties.put("source", "inventoryList");
                eventProperties.put("statusSet", "inactive");
                AmplitudeClient amplitudeClient = a_2.a();
                long currentTimeMillis = System.currentTimeMillis();
                boolean validEvent;
                if (p.a("Set Listing Activation Status")) {
                    AmplitudeClient.a.a("com.amplitude.api.AmplitudeClient",
                            "Argument eventType cannot be null or blank in logEvent()");
                    validEvent = false;
                } else {
                    validEvent = amplitudeClient.a("logEvent()");
                }
                if (validEvent) {
                    amplitudeClient.b("Set Listing Activation Status", eventProperties, null, null, null,
                            currentTimeMillis, false);
                }
                b_2.d.a("SET_LISTING_ACTIVATION_STATUS" + " : Logging the event > " + "Set Listing Activation Status");
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > Set Listing Activation Status");
                Crashlytics.logException(e);
                b_2.d.a(e);
            }
        }

        ZapRequest.activateAd(MyListingsFragment.this, codImovel, status);
    }

    @Override
    public void refresh() {
        b_2.d.c("MeusAnunciosFragment:atualizar");
        // Always asks for page 1 without resetting the page field, so whether a full rebuild
        // happens depends on the page value left from before.
        ZapRequest.getAds(MyListingsFragment.this, 1, active);
    }

}
