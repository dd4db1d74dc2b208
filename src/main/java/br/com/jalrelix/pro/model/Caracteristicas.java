package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * A property feature; only the code and name cross a Parcel.
 */
public class Caracteristicas extends CodigoDescricao implements Parcelable {
    @SerializedName("AreaComum")
    public boolean areaComum;

    public boolean isAreaComum() {
        return areaComum;
    }

    public void setAreaComum(boolean areaComum) {
        this.areaComum = areaComum;
    }

    /**
     * areaComum is not read from the Parcel, so it is false after unparceling.
     */
    public Caracteristicas(Parcel in) {
        super(in);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // areaComum is left out here, so a common-area feature loses that flag when parceled.
        dest.writeInt(this.codigo);
        dest.writeString(this.descricao);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Caracteristicas> CREATOR = new Parcelable.Creator<Caracteristicas>() {

        public Caracteristicas createFromParcel(Parcel source) {
            return new Caracteristicas(source);
        }

        public Caracteristicas[] newArray(int size) {
            return new Caracteristicas[size];
        }
    };
}
