package br.com.jalrelix.pro.ui.activities;

import a.b.d_2;

import android.os.Bundle;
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

import c.a.a.a_2;
import c.a.a.i_2;
import c.a.a.p;

import com.crashlytics.android.Crashlytics;

import j.a.b_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the shared FiltroAnuncios singleton. The choices are written back only when Filtrar is
 * pressed, and the caller is told through RESULT_OK.
 */
public class FiltrosActivity extends ZapActivity {

    public Toolbar toolbar;
    public LinearLayout tipoImovelContainer;
    public LinearLayout tipoOfertaContainer;
    public AppCompatCheckBox comFotosCheckBox;
    public AppCompatCheckBox semFotosCheckBox;
    public FilterBinding filtrosBinding;

    public View.OnClickListener createLimparListener() {
        return v -> {
            b_2.d.c("FiltrosActivity:btLimparFiltrosClick", new Object[0]);
            comFotosCheckBox.setChecked(false);
            semFotosCheckBox.setChecked(false);

            b_2.d.c("FiltrosActivity:limparFiltroTipoImovel", new Object[0]);
            // The loops start at index 1 because child 0 of each container is not one of the
            // inflated checkboxes, so it is never cast to CheckBox.
            for (int i = 1; i < tipoImovelContainer.getChildCount(); i++) {
                ((CheckBox)tipoImovelContainer.getChildAt(i)).setChecked(false);
            }

            b_2.d.c("FiltrosActivity:limparFiltroTipoOferta", new Object[0]);
            for (int i = 1; i < tipoOfertaContainer.getChildCount(); i++) {
                ((CheckBox)tipoOfertaContainer.getChildAt(i)).setChecked(false);
            }
        };
    }

    public View.OnClickListener createFiltrarListener() {
        return v -> {
            b_2.d.c("FiltrosActivity:btFiltrarClick", new Object[0]);

            b_2.d.c("FiltrosActivity:verificaFiltroFotos", new Object[0]);
            FiltroAnuncios.getInstance().setComFotos(comFotosCheckBox.isChecked());
            FiltroAnuncios.getInstance().setSemFotos(semFotosCheckBox.isChecked());

            b_2.d.c("FiltrosActivity:verificarFiltroTipoOferta", new Object[0]);
            List<Integer> tipoOfertaList = new ArrayList<>();
            // Each checkbox tag holds the code set in onCreate. It is parsed back from its string
            // form, so a tag that is not numeric throws NumberFormatException.
            for (int i = 1; i < tipoOfertaContainer.getChildCount(); i++) {
                CheckBox child = (CheckBox)tipoOfertaContainer.getChildAt(i);
                if (child.isChecked()) {
                    tipoOfertaList.add(Integer.parseInt(child.getTag().toString()));
                }
            }

            // An empty list is stored when nothing is checked, and it replaces the previous
            // selection.
            FiltroAnuncios.getInstance().setTipoOferta(tipoOfertaList);

            boolean tipoOfertaSelecionado = tipoOfertaList.size() > 0;

            b_2.d.c("FiltrosActivity:verificarFiltroTipoImovel", new Object[0]);
            List<Integer> tipoImovelList = new ArrayList<>();
            for (int i = 1; i < tipoImovelContainer.getChildCount(); i++) {
                CheckBox child = (CheckBox)tipoImovelContainer.getChildAt(i);
                if (child.isChecked()) {
                    tipoImovelList.add(Integer.parseInt(child.getTag().toString()));
                }
            }

            FiltroAnuncios.getInstance().setTipoImovel(tipoImovelList);

            boolean tipoImovelSelecionado = tipoImovelList.size() > 0;

            // Only the "with photos" state is sent as the analytics property. A boxed value from
            // isChecked is never null, so the key is always added.
            Boolean hasPictures = comFotosCheckBox.isChecked();
            JSONObject properties = null;
            try {
                properties = new JSONObject();
                if (hasPictures != null) {
                    properties.put("hasPictures", hasPictures);
                }
                String eventName = "Filter Listings";
                i_2 amplitudeClient = a_2.a();
                long timestamp = System.currentTimeMillis();
                // The event is only sent when it has a name and the client is ready
                boolean canLog;
                // The blank-name check and the readiness check come before sending. If either
                // fails, the event is dropped without an exception.
                if (p.a(eventName)) {
                    i_2.a.a("com.amplitude.api.AmplitudeClient",
                            "Argument eventType cannot be null or blank in logEvent()");
                    canLog = false;
                } else {
                    canLog = amplitudeClient.a("logEvent()");
                }
                if (canLog) {
                    amplitudeClient.b(eventName, properties, null, null, null, timestamp, false);
                }

                b_2.d.a("FILTER_LISTINGS : Logging the event > " + eventName, new Object[0]);
            } catch (JSONException e) {
                Crashlytics.log("Error sending analytics event > " + "Filter Listings");
                Crashlytics.logException(e);
                b_2.d.a(e);
            }

            setResult(RESULT_OK);
            finish();

        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        b_2.d.c("FiltrosActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);

        b_2.d.a("Activity_atual", new Object[0]);

        filtrosBinding = d_2.a(this, R.layout.activity_filtros);
        filtrosBinding.btnFiltrar.setOnClickListener(createFiltrarListener());
        filtrosBinding.btnLimparFiltros.setOnClickListener(createLimparListener());

        b_2.d.c("FiltrosActivity:setupBind", new Object[0]);
        toolbar = filtrosBinding.toolbar;
        tipoOfertaContainer = filtrosBinding.llFiltroTipoOferta;
        tipoImovelContainer = filtrosBinding.llFiltroTipoImovel;
        comFotosCheckBox = filtrosBinding.cbComFoto;
        semFotosCheckBox = filtrosBinding.cbSemFoto;
        // Restores the photo checkboxes from the singleton, so reopening the screen shows the last
        // applied state.
        comFotosCheckBox.setChecked(FiltroAnuncios.getInstance().isComFotos());
        semFotosCheckBox.setChecked(FiltroAnuncios.getInstance().isSemFotos());

        b_2.d.c("FiltrosActivity:setupToolbar", new Object[0]);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().c(true);
            getSupportActionBar().e(true);
            getSupportActionBar().b(R.string.lbl_activity_filtros);
        }

        // Both extras must be present. A missing list makes the for-each below throw
        // NullPointerException.
        List<TipoImovel> tiposImovel = getIntent().getParcelableArrayListExtra("TiposImovel");
        List<Oferta> tiposOferta = getIntent().getParcelableArrayListExtra("TiposOferta");

        b_2.d.c("FiltrosActivity:carregarTipoImovel", new Object[0]);
        for (TipoImovel tipoImovel : tiposImovel) {
            CheckBox cb = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox_filtro, tipoImovelContainer, false);
            cb.setTag(tipoImovel.getCodigo());
            cb.setText(tipoImovel.getDescricao());
            cb.setTextColor(a.c.h.a.a_2.getColor(this, android.R.color.black));
            tipoImovelContainer.addView(cb);
            for (Integer codTipoImovel : FiltroAnuncios.getInstance().getTipoImovel()) {
                // The comparison is between an Integer and the codigo. It is a value comparison
                // only if getCodigo returns a primitive int.
                if (codTipoImovel == tipoImovel.getCodigo()) {
                    cb.setChecked(true);
                }
            }
        }

        b_2.d.c("FiltrosActivity:carregarTipoOferta", new Object[0]);
        for (Oferta oferta : tiposOferta) {
            CheckBox cbOferta = (CheckBox) getLayoutInflater().inflate(R.layout.item_checkbox_filtro, tipoOfertaContainer, false);

            // The offer named "Normal" is shown with the R.string.simples label, but its code tag
            // stays the same.
            if (oferta.getDescricao().equals("Normal")) {
                cbOferta.setText(R.string.simples);
            } else {
                cbOferta.setText(oferta.getDescricao());
            }

            cbOferta.setTag(oferta.getCodigo());
            cbOferta.setTextColor(a.c.h.a.a_2.getColor(this, android.R.color.black));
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
        b_2.d.c("FiltrosActivity:onOptionsItemSelected", new Object[0]);
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
