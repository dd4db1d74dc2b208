/*
 * Keeps the features sent under "CaracteristicasEmpreendimento" and those under
 * "CaracteristicasImovel" in two separate lists, with a ResponseStatus. Anuncio instead keeps one
 * list and splits it by the areaComum flag.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CaracteristicasResponse {

    /**
     * Neither list has an initializer, so each is null when its key is absent. Callers need a null
     * check before iterating.
     */
    @SerializedName("CaracteristicasEmpreendimento")
    public List<Caracteristicas> caracteristicasAreasComuns;

    @SerializedName("CaracteristicasImovel")
    public List<Caracteristicas> caracteristicaImovel;

    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

    public CaracteristicasResponse() {
    }

    public List<Caracteristicas> getCaracteristicaImovel() {
        return caracteristicaImovel;
    }

    public List<Caracteristicas> getCaracteristicasAreasComuns() {
        return caracteristicasAreasComuns;
    }

    public void setCaracteristicaImovel(List<Caracteristicas> caracteristicaImovel) {
        this.caracteristicaImovel = caracteristicaImovel;
    }

    public void setCaracteristicasAreasComuns(List<Caracteristicas> caracteristicasAreasComuns) {
        this.caracteristicasAreasComuns = caracteristicasAreasComuns;
    }

    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
