/*
 * Groups the three place lists behind getters that return the lists Gson built, without copying
 * them or turning null into an empty list.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of the place lookups: one call fills the states, another the cities, another the
 * neighbourhoods; the lists not asked for stay null.
 */
public class LocalidadeResponse {

    @SerializedName("Estados")
    public List<Estado> estados;

    @SerializedName("Cidades")
    public List<Cidade> cidades;

    @SerializedName("Bairros")
    public List<Bairro> bairros;

    public List<Estado> getEstados() {
        return estados;
    }

    public List<Cidade> getCidades() {
        return cidades;
    }

    /**
     * Returns null, not an empty list, after a lookup that did not fill it.
     */
    public List<Bairro> getBairros() {
        return bairros;
    }
}
