package br.com.jalrelix.pro.model;

import app.core.common.lib.model.response.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Result of activating ads, where sucesso is false when the key is absent.
 */
public class AtivacaoAnunciosResponse {
    @c_2("ResponseStatus")
    public ResponseStatus responseStatus;
    @c_2("Sucesso")
    public boolean sucesso;

    public AtivacaoAnunciosResponse() {
    }

    public boolean isSucesso() {
        return sucesso;
    }

    public void setSucesso(boolean sucesso) {
        this.sucesso = sucesso;
    }

    /**
     * Always returns null, regardless of the parsed status.
     */
    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
