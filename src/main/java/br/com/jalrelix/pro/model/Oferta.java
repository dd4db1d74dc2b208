/*
 * An offer type read from JSON that can travel between Android components as a Parcelable. CREATOR
 * rebuilds instances through the Parcel constructor, and writeToParcel writes the same two fields
 * in the same order, int code first and description second, so the two sides must change together.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Offer type (code and description); Parcelable so the list can travel to FiltrosActivity.
 */
public class Oferta implements Parcelable {

    public static final Parcelable.Creator<Oferta> CREATOR = new Parcelable.Creator<Oferta>() {
        @Override
        public Oferta createFromParcel(Parcel source) {
            return new Oferta(source);
        }

        @Override
        public Oferta[] newArray(int size) {
            return new Oferta[size];
        }
    };

    @SerializedName("Codigo")
    public int codigo;

    @SerializedName("Descricao")
    public String descricao;

    /**
     * With no no-argument constructor declared, Gson creates instances without running any
     * constructor.
     */
    public Oferta(Parcel in) {
        this.codigo = in.readInt();
        this.descricao = in.readString();
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.codigo);
        dest.writeString(this.descricao);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }
}
