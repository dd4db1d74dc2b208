/*
 * Holds one property type as an integer code and a description, filled from the JSON keys "Codigo"
 * and "Descricao" through Gson annotations. It also flattens to and rebuilds from a Parcel, so
 * instances can be passed between Android components.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Property type (code and description); Parcelable so the list can travel to FiltrosActivity.
 */
public class TipoImovel implements Parcelable {

    /**
     * Android looks this static CREATOR up by name to rebuild instances; createFromParcel hands
     * the Parcel to the constructor below.
     */
    public static final Parcelable.Creator<TipoImovel> CREATOR = new Parcelable.Creator<TipoImovel>() {
        @Override
        public TipoImovel createFromParcel(Parcel source) {
            return new TipoImovel(source);
        }

        @Override
        public TipoImovel[] newArray(int size) {
            return new TipoImovel[size];
        }
    };

    @SerializedName("Codigo")
    public int codigo;

    @SerializedName("Descricao")
    public String descricao;

    public TipoImovel() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, the int and then the string.
     * Changing one order without the other misreads the parcel.
     */
    public TipoImovel(Parcel in) {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codigo);
        dest.writeString(this.descricao);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
