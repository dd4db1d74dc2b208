/*
 * Edits the listing filter kept in the FiltroAnuncios singleton: the with-photos and
 * without-photos flags, the property types and the offer types. onCreate binds the views, restores
 * the photo checkboxes from the singleton, then inflates one checkbox for each TipoImovel and each
 * Oferta passed in the intent. Each checkbox is tagged with its code and ticked when the singleton
 * already holds that code. The Filtrar button writes the ticked state back to the singleton, logs
 * an Amplitude event and returns RESULT_OK. The Limpar button only unticks boxes, so the singleton
 * is unchanged until Filtrar is pressed.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import app.ui.databinding.FilterBinding;

import br.com.jalrelix.pro.R;
import br.com.jalrelix.pro.model.FiltroAnuncios;
import br.com.jalrelix.pro.model.Oferta;
import br.com.jalrelix.pro.model.TipoImovel;

import com.amplitude.api.Amplitude;
import com.amplitude.api.AmplitudeClient;
import com.amplitude.api.Utils;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FiltrosActivity extends ZapActivity {

    public Toolbar toolbar;
    /**
     * Holds the property-type checkboxes added in onCreate; the code reads and clears its children
     * from index 1 on.
     */
    public LinearLayout tipoImovelContainer;
    /**
     * Holds the offer-type checkboxes, read and cleared from index 1 on in the same way as
     * tipoImovelContainer.
     */
    public LinearLayout tipoOfertaContainer;
    public AppCompatCheckBox comFotosCheckBox;
    public AppCompatCheckBox semFotosCheckBox;
    public FilterBinding filtrosBinding;

    /**
     * Clearing changes only the views: if the user leaves with back after this, FiltroAnuncios
     * keeps its earlier values.
     */
    public View.OnClickListener createLimparListener() {
        return v -> {
            Timber.d("FiltrosActivity:btLimparFiltrosClick");
            comFotosCheckBox.setChecked(false);
            semFotosCheckBox.setChecked(false);

            Timber.d("FiltrosActivity:limparFiltroTipoImovel");
            // The loop starts at 1, so the child at index 0 is never cast to CheckBox or unticked.
            for (int i = 1; i < tipoImovelContainer.getChildCount(); i++) {
                ((CheckBox)tipoImovelContainer.getChildAt(i)).setChecked(false);
            }

            Timber.d("FiltrosActivity:limparFiltroTipoOferta");
            for (int i = 1; i < tipoOfertaContainer.getChildCount(); i++) {
                ((CheckBox)tipoOfertaContainer.getChildAt(i)).setChecked(false);
            }
        };
    }

    public View.OnClickListener createFiltrarListener() {
        return v -> {
            Timber.d("FiltrosActivity:btFiltrarClick");

            Timber.d("FiltrosActivity:verificaFiltroFotos");
            // The two photo flags are stored on their own, so both can be true or both false at
            // once.
            FiltroAnuncios.getInstance().setComFotos(comFotosCheckBox.isChecked());
            FiltroAnuncios.getInstance().setSemFotos(semFotosCheckBox.isChecked());

            Timber.d("FiltrosActivity:verificarFiltroTipoOferta");
            List<Integer> tipoOfertaList = new ArrayList<>();
            for (int i = 1; i < tipoOfertaContainer.getChildCount(); i++) {
                CheckBox child = (CheckBox)tipoOfertaContainer.getChildAt(i);
                if (child.isChecked()) {
                    // The tag holds the code set in onCreate; toString and parseInt turn it back
                    // into an int, e.g. tag 3 becomes "3", then 3. A non-numeric tag would throw
                    // NumberFormatException.
                    tipoOfertaList.add(Integer.parseInt(child.getTag().toString()));
                }
            }

            // The list replaces the stored one; with nothing ticked an empty list is stored.
            FiltroAnuncios.getInstance().setTipoOferta(tipoOfertaList);

            boolean tipoOfertaSelecionado = tipoOfertaList.size() > 0;

            Timber.d("FiltrosActivity:verificarFiltroTipoImovel");
            List<Integer> tipoImovelList = new ArrayList<>();
            for (int i = 1; i < tipoImovelContainer.getChildCount(); i++) {
                CheckBox child = (CheckBox)tipoImovelContainer.getChildAt(i);
                if (child.isChecked()) {
                    tipoImovelList.add(Integer.parseInt(child.getTag().toString()));
                }
            }

            FiltroAnuncios.getInstance().setTipoImovel(tipoImovelList);

            boolean tipoImovelSelecionado = tipoImovelList.size() > 0;

            // isChecked returns a primitive, so the boxed value is never null and hasPictures is
            // added on every click. Only the with-photos state is sent, not the without-photos
            // one.
            Boolean hasPictures = comFotosCheckBox.isChecked();
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                if (hasPictures != null) {
                    properties.put("hasPictures", hasPictures);
                }
                String eventName = "Filter Listings";
                Amplitude.getInstance().logEvent(eventName, properties);

                Timber.i("FILTER_LISTINGS : Logging the event > " + eventName);
            } catch (JSONException e) {
                // A JSON failure is only logged; the result is still set and the screen still
                // closes below.
                Crashlytics.log("Error sending analytics event > " + "Filter Listings");
                Crashlytics.logException(e);
                Timber.e(e);
            }

            // The result carries no intent data; the chosen filter is held only in FiltroAnuncios.
            setResult(RESULT_OK);
            finish();

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("FiltrosActivity:onCreate");

        super.onCreate(savedInstanceState);

        Timber.i("Activity_atual");

        filtrosBinding = DataBindingUtil.setContentView(this, R.layout.activity_filtros);
        // The listeners are built before the fields below are assigned, which works because the
        // lambdas read the fields only when clicked.
        filtrosBinding.btnFiltrar.setOnClickListener(createFiltrarListener());
        filtrosBinding.btnLimparFiltros.setOnClickListener(createLimparListener());

        Timber.d("FiltrosActivity:setupBind");
        toolbar = filtrosBinding.toolbar;
        tipoOfertaContainer = filtrosBinding.llFiltroTipoOferta;
        tipoImovelContainer = filtrosBinding.llFiltroTipoImovel;
        comFotosCheckBox = filtrosBinding.cbComFoto;
        semFotosCheckBox = filtrosBinding.cbSemFoto;
        // The photo checkboxes start from the values last stored by Filtrar.
        comFotosCheckBox.setChecked(FiltroAnuncios.getInstance().isComFotos());
        semFotosCheckBox.setChecked(FiltroAnuncios.getInstance().isSemFotos());

        Timber.d("FiltrosActivity:setupToolbar");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setTitle(R.string.lbl_activity_filtros);
        }

        // Both lists must be passed by the caller: the loops below iterate them directly, and a
        // missing extra gives null.
        List<TipoImovel> tiposImovel = getIntent().getParcelableArrayListExtra("TiposImovel");
        List<Oferta> tiposOferta = getIntent().getParcelableArrayListExtra("TiposOferta");

        Timber.d("FiltrosActivity:carregarTipoImovel");
        for (TipoImovel tipoImovel : tiposImovel) {
            CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox_filtro, tipoImovelContainer, false);
            // The code stored as the tag is what Filtrar reads back with parseInt.
            cb.setTag(tipoImovel.getCodigo());
            cb.setText(tipoImovel.getDescricao());
            cb.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            tipoImovelContainer.addView(cb);
            // Ticks the box if its code is in the stored list; the scan goes through the whole
            // list, so a repeated code only ticks it again.
            for (Integer codTipoImovel : FiltroAnuncios.getInstance().getTipoImovel()) {
                if (codTipoImovel == tipoImovel.getCodigo()) {
                    cb.setChecked(true);
                }
            }
        }

        Timber.d("FiltrosActivity:carregarTipoOferta");
        for (Oferta oferta : tiposOferta) {
            CheckBox cbOferta = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox_filtro, tipoOfertaContainer, false);

            // An offer described as "Normal" gets the R.string.simples label instead; its tag is
            // still the code, so filtering is the same.
            if (oferta.getDescricao().equals("Normal")) {
                cbOferta.setText(R.string.simples);
            } else {
                cbOferta.setText(oferta.getDescricao());
            }

            cbOferta.setTag(oferta.getCodigo());
            cbOferta.setTextColor(ContextCompat.getColor(this, android.R.color.black));
            tipoOfertaContainer.addView(cbOferta);
            for (Integer codOferta : FiltroAnuncios.getInstance().getTipoOferta()) {
                if (codOferta == oferta.getCodigo()) {
                    cbOferta.setChecked(true);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Timber.d("FiltrosActivity:onOptionsItemSelected");
        // Leaving by the home arrow sets no result, and nothing is written to FiltroAnuncios.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
