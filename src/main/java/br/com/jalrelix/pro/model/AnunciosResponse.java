package br.com.jalrelix.pro.model;

import app.core.common.lib.model.response.ResponseStatus;

import c.e.c.a.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of ad summaries plus the total count reported by the service.
 */
public class AnunciosResponse {
    @c_2("QuantidadeAnuncios")
    public int quantidadeAnuncios;
    @c_2("ResponseStatus")
    public ResponseStatus responseStatus;
    @c_2("DadosAnuncios")
    public List<ResumoImovel> resumoImoveis = new ArrayList<>();

    public AnunciosResponse() {
    }

    public int getQuantidadeAnuncios() {
        return quantidadeAnuncios;
    }

    public List<ResumoImovel> getResumoImoveis() {
        return resumoImoveis;
    }

    public void setQuantidadeAnuncios(int quantidadeAnuncios) {
        this.quantidadeAnuncios = quantidadeAnuncios;
    }

    public void setResumoImoveis(List<ResumoImovel> resumoImoveis) {
        this.resumoImoveis = resumoImoveis;
    }

    /**
     * Always returns null; the status lives in the public field.
     */
    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
