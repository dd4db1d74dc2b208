package br.com.jalrelix.pro.model;

import app.core.common.lib.model.response.ResponseStatus;

import c.e.c.a.c_2;

import java.util.List;

/**
 * Response holding the property groupings and the status block.
 */
public class AgrupamentosSubtiposResponse {
    @c_2("Agrupamentos")
    public List<Agrupamentos> agrupamentos;
    @c_2("ResponseStatus")
    public ResponseStatus responseStatus;

    public AgrupamentosSubtiposResponse() {
    }

    public List<Agrupamentos> getAgrupamentos() {
        return agrupamentos;
    }

    public void setAgrupamentos(List<Agrupamentos> agrupamentos) {
        this.agrupamentos = agrupamentos;
    }

    /**
     * Always returns null; the deserialized field holds the status, not this getter.
     */
    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
