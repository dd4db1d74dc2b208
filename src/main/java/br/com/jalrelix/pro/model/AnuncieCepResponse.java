/*
 * Carries a postal-code lookup reply. The address comes under the JSON key "Endereco" but is bound
 * to the Cep field, next to a ResponseStatus.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class AnuncieCepResponse {
    @SerializedName("Endereco")
    public Cep cep;
    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;

    public AnuncieCepResponse() {
    }

    public Cep getCep() {
        return cep;
    }

    public void setCep(Cep cep) {
        this.cep = cep;
    }

    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
