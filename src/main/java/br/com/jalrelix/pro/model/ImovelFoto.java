/*
 * A request item with one write-only field, set through setUrlFoto and written as UrlFoto when
 * Gson serializes it.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

/**
 * One photo in a photo upload request: the address of the uploaded file.
 */
public class ImovelFoto {

    @SerializedName("UrlFoto")
    public String urlFoto;

    public void setUrlFoto(String urlFoto) {
        this.urlFoto = urlFoto;
    }
}
