package br.com.jalrelix.pro.model;

import app.core.common.lib.model.response.ResponseStatus;

import c.e.c.a.c_2;

/**
 * The "Endereco" key maps onto a Cep object.
 */
public class AnuncieCepResponse {
    @c_2("Endereco")
    public Cep cep;
    @c_2("ResponseStatus")
    public ResponseStatus responseStatus;

    public AnuncieCepResponse() {
    }

    public Cep getCep() {
        return cep;
    }

    public void setCep(Cep cep) {
        this.cep = cep;
    }

    /**
     * Always returns null; read the responseStatus field directly.
     */
    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
