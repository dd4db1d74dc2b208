/*
 * Edits the feature list of the ad being drafted. onCreate shows a loading dialog, reads
 * "lista_imovel" to choose between property features and common-area features, loads the draft
 * Anuncio and requests the features for its subtype code. When the response arrives, the chosen
 * list is sorted case-insensitively by description and handed to an adapter together with the ad's
 * current features. Toggles come back through onCaracteristicasUpdated, which edits the draft in
 * memory, and the home action saves the draft back.
 */
package br.com.jalrelix.pro.ui.activities;

import app.utils.AppUtils;

import android.os.Bundle;
import android.view.MenuItem;

import app.listing.adapter.CaracteristicasAdapter;
import app.callbacks.CaracteristicasCallback;
import app.callbacks.CaracteristicasUpdateCallback;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.model.Caracteristicas;
import br.com.jalrelix.pro.model.CaracteristicasResponse;
import br.com.jalrelix.pro.model.CodigoDescricao;
import app.remote.ZapRequest;
import br.com.jalrelix.pro.util.AnuncieUtil;
import app.util2.AppUtil;
import app.ui.CaracteristicasAnuncieUI;

import timber.log.Timber;

import java.util.Collections;

public class CaracteristicasAnuncieActivity extends ZapActivity implements CaracteristicasCallback, CaracteristicasUpdateCallback {

    public CaracteristicasAnuncieUI presenter;
    public Anuncio anuncio;
    public boolean listaImovel = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("CaracteristicasAnuncieActivity:onCreate");
        super.onCreate(savedInstanceState);
        Timber.i("Activity_atual");
        AppUtils.showLoadingDialog(this);
        presenter = new CaracteristicasAnuncieUI(this);
        // getExtras is dereferenced directly, so an extras bundle must be present; a missing key
        // reads as false and selects common areas.
        if (getIntent().getExtras().getBoolean("lista_imovel")) {
            listaImovel = true;
        }
        presenter.setupToolbar(listaImovel);
        anuncio = AnuncieUtil.loadAnuncio();
        // The subtype must already be set on the loaded draft; the result arrives on
        // onCaracteristicasReceived or onCaracteristicasError.
        ZapRequest.getFeatures(this, anuncio.getSubTipoImovel().getCodigo());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("CaracteristicasAnuncieActivity:onOptionsItemSelected");
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Saves the in-memory edits before leaving; this is the only save in this class.
            AnuncieUtil.saveAnuncio(anuncio);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCaracteristicasReceived(final CaracteristicasResponse response) {
        Timber.d("CaracteristicasAnuncieActivity:onOutrasCaracteristicasSuccess");
        CaracteristicasAdapter adapter;
        if (listaImovel) {
            Timber.d("CaracteristicasAnuncieActivity:ordenarLista");
            // Sorts in place by description ignoring case, so "piscina" comes before "Sauna".
            Collections.sort(response.getCaracteristicaImovel(), (o1, o2) -> o1.getDescricao().compareToIgnoreCase(o2.getDescricao()));
            adapter = new CaracteristicasAdapter(this, this, response.getCaracteristicaImovel(), anuncio.getCaracteristicas());
        } else {
            Timber.d("CaracteristicasAnuncieActivity:ordenarLista");
            Collections.sort(response.getCaracteristicasAreasComuns(), (o1, o2) -> o1.getDescricao().compareToIgnoreCase(o2.getDescricao()));
            adapter = new CaracteristicasAdapter(this, this, response.getCaracteristicasAreasComuns(), anuncio.getCaracteristicas());
        }
        presenter.listView.setAdapter(adapter);
        // Closes the loading dialog opened in onCreate.
        AppUtils.dismissProgress();
    }

    @Override
    public void onCaracteristicasError(final String msg) {
        Timber.d("CaracteristicasAnuncieActivity:onOutrasCaracteristicasError");
        AppUtils.dismissProgress();
        // The error is shown only when some view has focus to anchor the snackbar.
        if (getCurrentFocus() != null) {
            AppUtil.showSnackBar(getCurrentFocus(), msg);
        }
    }

    @Override
    public void onCaracteristicasUpdated(final boolean selected, final Caracteristicas caracteristicas) {
        Timber.d("CaracteristicasAnuncieActivity:selectedValues");
        if (!selected) {
            // Removes the first entry whose code matches; the break stops the loop right after the
            // list is modified.
            for (int i = 0; i < anuncio.getCaracteristicas().size(); i++) {
                CodigoDescricao codigoDescricao = anuncio.getCaracteristicas().get(i);
                if (codigoDescricao.getCodigo() == caracteristicas.getCodigo()) {
                    anuncio.getCaracteristicas().remove(codigoDescricao);
                    break;
                }
            }
        } else {
            // Records whether the feature came from the common-area list, then appends it without
            // checking for an existing entry with the same code.
            caracteristicas.setAreaComum(!listaImovel);
            anuncio.getCaracteristicas().add(caracteristicas);
        }
    }
}
