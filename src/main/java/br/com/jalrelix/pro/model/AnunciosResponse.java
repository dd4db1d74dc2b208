/*
 * Carries listing summaries: a count under "QuantidadeAnuncios", the ResumoImovel entries under
 * "DadosAnuncios", and a ResponseStatus.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AnunciosResponse {
    /**
     * Read as sent and not derived from the list, so it can differ from resumoImoveis.size().
     */
    @SerializedName("QuantidadeAnuncios")
    public int quantidadeAnuncios;
    @SerializedName("ResponseStatus")
    public ResponseStatus responseStatus;
    /**
     * Starts empty, and Gson keeps that value when the key is absent. An explicit JSON null sets
     * it to null.
     */
    @SerializedName("DadosAnuncios")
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

    public ResponseStatus getResponseStatus() {
        return null;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {}
}
