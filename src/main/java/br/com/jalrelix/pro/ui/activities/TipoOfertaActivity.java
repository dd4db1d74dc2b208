/*
 * Lets the user choose a promotion type for the listing being edited. onCreate loads the Anuncio
 * from AnuncieUtil, requests preview photos for its property code and shows a progress dialog.
 * AnunciosPreviewCallback then builds the OfferTypeAdapter from the photos and the listing's
 * current sub offer type. The apply button sends promoteOffer with the listing code, the current
 * sub type code and the type chosen in the adapter. On success PromoverDespromoverOfertasCallback
 * updates the listing, saves it through AnuncieUtil, sets RESULT_OK and closes. While a listing is
 * being edited, opening the screen also logs an Amplitude event.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import app.utils.AppUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.listing.adapter.OfferTypeAdapter;
import app.ui.databinding.AbstractOfferPreviewBinding;
import app.callbacks.AnuncioCallback;
import app.callbacks.PromoverDespromoverCallback;
import app.model.response.ResponseStatusResponse;
import app.remote.ZapRequest;
import app.util2.AppUtil;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.Anuncio;
import br.com.jalrelix.pro.util.AnuncieUtil;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TipoOfertaActivity extends ZapActivity {

    public AbstractOfferPreviewBinding binding;
    public Anuncio anuncio;
    /**
     * Stays null until the preview arrives, and aplicar reads its selectedTipo.
     */
    public OfferTypeAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("TipoOfertaActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);

        Timber.i("Activity_atual", new Object[0]);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_tipo_oferta);

        setSupportActionBar(binding.toolbar);
        // The listing must be loaded before the preview request, which uses its property code.
        anuncio = AnuncieUtil.loadAnuncio();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.lbl_promover_oferta);
        }

        binding.toolbar.setNavigationOnClickListener(v -> finish());
        binding.cancelButton.setOnClickListener(v -> finish());
        binding.applyButton.setOnClickListener(v -> aplicar());

        // The callback runs later, and each of its two paths dismisses the progress dialog opened
        // on the next line.
        ZapRequest.getAdPreview(new AnunciosPreviewCallback(), anuncio.getCodImovel());
        AppUtils.showCancelableProgressDialog(this, R.string.aguarde, R.string.tipos_oferta, null, false);

        // The analytics event is sent only when AnuncieUtil reports the listing as being edited.
        if (AnuncieUtil.status == AnuncieUtil.Status.EM_EDICAO) {
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                String eventName = "Edit Listing Feature View";
                properties.put("source", "propertyType");
                AmplitudeClient amplitudeClient = Amplitude.getInstance();
                long timestamp = System.currentTimeMillis();
                // The event is only sent when it has a name and the client is ready
                amplitudeClient.logEvent(eventName, properties, null, timestamp, false);
                Timber.i("EDIT_LISTING_FEATURE_VIEW : Logging the event > " + eventName, new Object[0]);
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > " + "Edit Listing Feature View");
                Crashlytics.logException(e);
                Timber.e(e);
            }

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Timber.d("TipoOfertaActivity:onCreateOptionsMenu", new Object[0]);
        getMenuInflater().inflate(R.menu.menu_sobre_ofertas, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("TipoOfertaActivity:onOptionsItemSelected", new Object[0]);
        int id = item.getItemId();

        // The info item opens the offer-type explanation screen. The method returns true for every
        // item without calling super, and the toolbar's navigation listener handles closing.
        if (id == R.id.action_info) {
            startActivity(new Intent(this, SobreOfertasActivity.class));
        }

        return true;
    }

    public void fechar() {
        Timber.d("TipoOfertaActivity:fechar", new Object[0]);
        finish();
    }

    public void aplicar() {

        Timber.d("TipoOfertaActivity:aplicar", new Object[0]);
        // If the preview has not arrived or failed, adapter is null and the NullPointerException
        // lands here: the progress is dismissed and a generic error is shown.
        try {
            AppUtils.showCancelableProgressDialog(this, R.string.aguarde, R.string.alterando_anuncio, null, false);

            // Sends the listing code, the current sub offer type code and the newly chosen type
            // code.
            ZapRequest.promoteOffer(new PromoverDespromoverOfertasCallback(), anuncio.getCodImovel(), anuncio.getSubTipoOfertaEnum().getCodigo(), adapter.selectedTipo.getCodigo());

        } catch (Exception ex) {
            AppUtils.dismissProgress();
            Timber.e(ex);
            AppUtil.showGenericError(getCurrentFocus());
        }
    }

    private class AnunciosPreviewCallback implements AnuncioCallback {

        @Override
        public void onAnuncioPhotosReceived(Anuncio anuncio,  List<String> fotos) {
            Timber.d("TipoOfertaActivity:ZapAnunciosPreview:onAnuncioPreviewSuccess", new Object[0]);

            AppUtils.dismissProgress();
            // The current sub type comes from the activity's loaded listing, not from the
            // callback's anuncio parameter.
            adapter = new OfferTypeAdapter(fotos, TipoOfertaActivity.this.anuncio.getSubTipoOfertaEnum());
            binding.offerList.setAdapter(adapter);
        }

        @Override
        public void onAnuncioError(String message) {
            Timber.d("TipoOfertaActivity:ZapAnunciosPreview:onAnunciosPreviewError", new Object[0]);

            AppUtils.dismissProgress();
            AppUtil.showSnackBar(getWindow().getCurrentFocus(), message);

        }
    }

    public class PromoverDespromoverOfertasCallback implements PromoverDespromoverCallback {
        @Override
        public void onPromoverDespromoverSuccess(ResponseStatusResponse response) {
            Timber.d("TipoOfertaActivity:ZapPromoverDespromoverOfertas:onPromoverDespromoverOfertasSuccess", new Object[0]);


            AppUtils.dismissProgress();
            // The new sub type and its preview label both come from the chosen type's API value,
            // and the changed listing is passed to AnuncieUtil.saveAnuncio before the result is
            // set.
            anuncio.setSubTipoOferta(adapter.selectedTipo.getEnumAPI());
            anuncio.setSubTipoOfertaLabelPreview(anuncio.getSubTipoOferta());
            AnuncieUtil.saveAnuncio(anuncio);
            setResult(RESULT_OK);
            fechar();
        }

        @Override
        public void onPromoverDespromoverError(String errorMessage) {

            Timber.d("TipoOfertaActivity:ZapPromoverDespromoverOfertas:onPromoverDespromoverOfertasError", new Object[0]);
            // On failure the screen stays open with the adapter's selection kept, so the user can
            // press apply again.
            AppUtils.dismissProgress();
            AppUtil.showSnackBar(getCurrentFocus(), errorMessage);

        }
    }

}
