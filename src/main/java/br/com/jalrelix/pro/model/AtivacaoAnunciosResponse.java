/*
 * Holds the reply to a listing activation request: a success flag under "Sucesso" and a
 * ResponseStatus.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class AtivacaoAnunciosResponse {
    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;
    /**
     * A primitive, so a reply without the key reads as false.
     */
    @SerializedName("Sucesso")
    public boolean sucesso;

    public AtivacaoAnunciosResponse() {
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
