/*
 * Wraps the single Imovel returned under the JSON key "Imovel" for a listing preview.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class AnunciosPreviewResponse {

    @SerializedName("Imovel")
    public Imovel imovel;

    public Imovel getImovel() {
        return imovel;
    }

    public void setImovel(Imovel imovel) {
        this.imovel = imovel;
    }
}
