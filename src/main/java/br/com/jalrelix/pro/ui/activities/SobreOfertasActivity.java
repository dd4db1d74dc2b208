package br.com.jalrelix.pro.ui.activities;

import a.b.d_2;

import android.os.Bundle;

import app.ui.databinding.AbstractWebViewBinding;

import br.com.jalrelix.pro.R;

import j.a.b_2;

import java.io.IOException;

import org.apache.commons.io.IOUtils;

/**
 * Shows a static HTML page read from a raw resource.
 */
public class SobreOfertasActivity extends ZapActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        b_2.d.c("SobreOfertasActivity:onCreate", new Object[0]);

        super.onCreate(savedInstanceState);

        b_2.d.a("Activity_atual", new Object[0]);

        final AbstractWebViewBinding sobreOfertasBinding = d_2.a(this, R.layout.activity_sobre_ofertas);
        setSupportActionBar(sobreOfertasBinding.toolbar);
        //noinspection ConstantConditions
        getSupportActionBar().c(true);
        getSupportActionBar().e(true);
        getSupportActionBar().b(R.string.sobre_as_ofertas);

        sobreOfertasBinding.toolbar.setNavigationOnClickListener(v -> finish());

        String descricaoTiposOferta = "";
        try {
            // If reading fails, the string stays empty and the WebView loads a blank page instead
            // of crashing.
            descricaoTiposOferta = IOUtils.toString(getResources().openRawResource(R.raw.descricao_tipos_oferta), "UTF-8");
        } catch (IOException e) {
            // Falls back to an empty page
        }


        // The raw text is passed straight to loadData as UTF-8 HTML.
        sobreOfertasBinding.webView.loadData(descricaoTiposOferta, "text/html; charset=utf-8", "UTF-8");

    }
}
