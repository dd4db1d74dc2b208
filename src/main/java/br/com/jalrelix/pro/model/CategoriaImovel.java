/*
 * A mutable code and description pair mapped by Gson; unlike Categoria it has setters, so a screen
 * can store the chosen category in it.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

/**
 * The category chosen for a listing. The description starts empty, not null: the type screen
 * reads an empty description as "no category chosen yet".
 */
public class CategoriaImovel {

    /**
     * Stays 0 until it is set or filled from JSON.
     */
    @SerializedName("Codigo")
    public int codigo;

    @SerializedName("Descricao")
    public String descricao = "";

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }
}
