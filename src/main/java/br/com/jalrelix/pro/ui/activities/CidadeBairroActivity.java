/*
 * Lets the user pick a city or neighbourhood from a server list and returns it. The intent extras
 * choose the request: "lista_cidades" fetches cities for the given int, "lista_bairros" fetches
 * neighbourhoods, and with no extras the activity finishes at once. The response list is sorted
 * ignoring accents and case and shown in a list view that a text watcher on the search field
 * filters. A tapped item goes back to the caller as the "ItemSelecionado" extra with RESULT_OK.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import br.com.jalrelix.pro.R;
import app.listing.adapter.LocalidadeAdapter;
import app.callbacks.LocalidadeCallback;
import app.ui.databinding.CitySearchBaseBinding;
import android.os.Parcelable;
import br.com.jalrelix.pro.model.LocalidadeResponse;
import app.remote.ZapRequest;
import app.util2.AppUtil;
import app.ui.CidadeBairroTextWatcher;

import timber.log.Timber;

import java.text.Normalizer;
import java.util.Collections;

public class CidadeBairroActivity extends ZapActivity implements LocalidadeCallback {

    public CitySearchBaseBinding binding;
    public LocalidadeAdapter adapter;

    /**
     * Returns the current adapter, which is null until the first response arrives.
     */
    public static LocalidadeAdapter getAdapter(CidadeBairroActivity activity) {
        return activity.adapter;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, and the regex deletes
     * every non-ASCII char, so "São Paulo" becomes "Sao Paulo"; letters with no ASCII base are
     * dropped entirely.
     */
    public static String removeAccents(String str) {
        Timber.d("CidadeBairroActivity:removeAcentos");
        return Normalizer.normalize(str, Normalizer.Form.NFD).replaceAll("[^\\p{ASCII}]", "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("CidadeBairroActivity:onCreate");
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_cidade_bairro);
        Bundle parameters = this.getIntent().getExtras();
        if (parameters != null) {
            if (parameters.containsKey("lista_cidades")) {
                // If neither key is present, no request is sent but init still runs, leaving the
                // list empty.
                ZapRequest.getCity(this, parameters.getInt("lista_cidades"));
            } else if (parameters.containsKey("lista_bairros")) {
                ZapRequest.getNeighborhoods(this, parameters.getInt("lista_bairros"));
            }
            init();
        } else {
            finish();
        }
    }

    private void init() {
        Timber.d("CidadeBairroActivity:init");
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        Timber.d("CidadeBairroActivity:getItemSelecionado");
        binding.cityListView.setOnItemClickListener((parent, view, position, id) -> {
            // The item is cast to Parcelable so it can travel in the result Intent; an adapter
            // item that is not Parcelable throws ClassCastException here.
            Parcelable cidadeSelecionada = (Parcelable) parent.getAdapter().getItem(position);
            final Intent intent = new Intent();
            intent.putExtra("ItemSelecionado", cidadeSelecionada);
            setResult(RESULT_OK, intent);
            finish();
        });

        binding.cityListView.setTextFilterEnabled(true);
        // Clearing the text also passes through the text watcher, like any other edit.
        binding.clearSearchImage.setOnClickListener(v -> binding.searchEditText.setText(""));
        binding.searchEditText.addTextChangedListener(new CidadeBairroTextWatcher(this));
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        Timber.d("CidadeBairroActivity:onOptionsItemSelected");
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLocalidadeReceived(final LocalidadeResponse response) {
        Timber.d("CidadeBairroActivity:onLocalidadeSuccess");
        if (response.getCidades() != null) {
            Timber.d("CidadeBairroActivity:ordenarLista");
            // Without stripping accents, "Água Branca" would sort after "Zona" because accented
            // chars have higher code points than 'z'.
            Collections.sort(response.getCidades(), (o1, o2) -> removeAccents(o1.getDescricao()).compareToIgnoreCase(removeAccents(o2.getDescricao())));
            adapter = new LocalidadeAdapter(this, response.getCidades());
        } else if (response.getBairros() != null) {
            Timber.d("CidadeBairroActivity:ordenarLista");
            Collections.sort(response.getBairros(), (o1, o2) -> removeAccents(o1.getDescricao()).compareToIgnoreCase(removeAccents(o2.getDescricao())));
            adapter = new LocalidadeAdapter(this, response.getBairros());
        }
        // If the response holds neither list, the previous adapter is set again, which is null on
        // the first response.
        binding.cityListView.setAdapter(adapter);
        AppUtils.dismissProgress();
    }

    @Override
    public void onLocalidadeError(final String msg) {
        Timber.d("CidadeBairroActivity:onLocalidadeError");
        AppUtils.dismissProgress();
        AppUtil.showSnackBar(binding.searchLayout, msg);
    }
}
