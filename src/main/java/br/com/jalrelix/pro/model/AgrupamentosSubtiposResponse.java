/*
 * Wraps the server reply that carries the list of Agrupamentos under the "Agrupamentos" key, along
 * with a ResponseStatus. Each grouping holds its own subtypes.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AgrupamentosSubtiposResponse {
    /**
     * Null when the key is absent, since the field has no initializer.
     */
    @SerializedName("Agrupamentos")
    public List<Agrupamentos> agrupamentos;
    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

    public AgrupamentosSubtiposResponse() {
    }

    public List<Agrupamentos> getAgrupamentos() {
        return agrupamentos;
    }

    public void setAgrupamentos(List<Agrupamentos> agrupamentos) {
        this.agrupamentos = agrupamentos;
    }

    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
