/*
 * Keeps one Anuncio draft as JSON under the preference key anuncie_b2c using Gson, plus a static
 * Status value. Saving leaves the status unchanged, while clearing removes the key and resets the
 * status to NENHUM.
 */
package br.com.jalrelix.pro.util;

import app.utils.AppUtils;

import br.com.jalrelix.pro.model.Anuncio;

import com.google.gson.Gson;

public class AnuncieUtil {

    // region Constants

    public static final Gson gson = new Gson();

    // endregion

    // region Static Fields

    public static Status status = Status.NENHUM;

    // endregion

    // region Static Methods

    public static void saveAnuncio(Anuncio anuncio) {
        AppUtils.putStringPref("anuncie_b2c", gson.toJson(anuncio), false);
    }

    public static Anuncio loadAnuncio() {

        final String anuncioString = AppUtils.getStringPref("anuncie_b2c");

        final Anuncio anuncio = gson.fromJson(anuncioString, Anuncio.class);

        // When Gson yields null, as it does for null input, a new Anuncio is returned instead, so
        // callers never receive null.
        if (anuncio == null)
            return new Anuncio();

        return anuncio;

    }

    public static void clearAnuncio() {
        // apply commits the removal in memory at once and writes it to disk in the background.
        AppUtils.getDefaultPreferences().edit().remove("anuncie_b2c").apply();
        status = Status.NENHUM;
    }

    // endregion

    // region Types

    public enum Status {
        NENHUM,
        EM_CRIACAO,
        EM_EDICAO
    }

    // endregion

}
