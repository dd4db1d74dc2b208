/*
 * Holds one grouping of offer subtypes as read by Gson: an integer code, a description and its
 * list of SubtipoOferta.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Agrupamentos {
    @SerializedName("Codigo")
    public int codigo;
    @SerializedName("Descricao")
    public String descricao;
    /**
     * This field has no initializer, so it stays null when the JSON has no "Subtipos" key.
     */
    @SerializedName("Subtipos")
    public List<SubtipoOferta> subtipoOfertas;

    public Agrupamentos() {
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<SubtipoOferta> getSubtipoOfertas() {
        return subtipoOfertas;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setSubtipoOfertas(List<SubtipoOferta> subtipoOfertas) {
        this.subtipoOfertas = subtipoOfertas;
    }
}
