/*
 * Maps the JSON keys Codigo and Descricao and can rebuild itself from a Parcel, but it neither
 * writes parcels nor implements Parcelable itself.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A code and description pair, the base of Bairro, Cidade and Caracteristicas. The Parcel
 * constructor reads the int code first, then the description, the order the subclasses write.
 */
public class CodigoDescricao {

    @SerializedName("Codigo")
    public int codigo;

    @SerializedName("Descricao")
    public String descricao;

    public CodigoDescricao(Parcel in) {
        // A Parcel carries no field names, so reading the string before the int would misalign
        // this read and every later one.
        this.codigo = in.readInt();
        this.descricao = in.readString();
    }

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
