package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

/**
 * A property feature; its code, name and common-area flag cross a Parcel.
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
     * areaComum is read from the Parcel after the code and name.
     */
    public Caracteristicas(Parcel in) {
        super(in);
        this.areaComum = in.readByte() != 0;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // areaComum follows the code and name, matching the read order.
        dest.writeInt(this.codigo);
        dest.writeString(this.descricao);
        dest.writeByte((byte) (this.areaComum ? 1 : 0));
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
