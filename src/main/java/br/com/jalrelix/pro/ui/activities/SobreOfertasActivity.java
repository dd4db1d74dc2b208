/*
 * Shows static HTML loaded from the raw resource descricao_tipos_oferta in a WebView, under a
 * toolbar whose navigation icon closes the screen.
 */
package br.com.jalrelix.pro.ui.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import app.ui.databinding.AbstractWebViewBinding;

import br.com.jalrelix.pro.R;

import timber.log.Timber;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

public class SobreOfertasActivity extends ZapActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        Timber.d("SobreOfertasActivity:onCreate");

        super.onCreate(savedInstanceState);

        Timber.i("Activity_atual");

        final AbstractWebViewBinding sobreOfertasBinding = DataBindingUtil.setContentView(this, R.layout.activity_sobre_ofertas);
        setSupportActionBar(sobreOfertasBinding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.sobre_as_ofertas);

        sobreOfertasBinding.toolbar.setNavigationOnClickListener(v -> finish());

        String descricaoTiposOferta = "";
        try {
            // Reads the whole resource into one string, decoded as UTF-8.
            descricaoTiposOferta = IOUtils.toString(getResources().openRawResource(R.raw.descricao_tipos_oferta), "UTF-8");
        } catch (IOException e) {
            // Falls back to an empty page
        }


        // The page comes from the string rather than a URL, so nothing is fetched; the charset is
        // given in the MIME type and again as the encoding.
        sobreOfertasBinding.webView.loadData(descricaoTiposOferta, "text/html; charset=utf-8", "UTF-8");

    }
}
