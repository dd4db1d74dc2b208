/*
 * A read-only code and description pair filled by Gson from the JSON keys Codigo and Descricao and
 * exposed only through getters.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Category of a property subtype; Serializable because SubtipoOferta holds a list of them.
 */
public class Categoria implements Serializable {

    @SerializedName("Codigo")
    public int codigo;

    @SerializedName("Descricao")
    public String descricao;

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }
}
