/*
 * Lets a neighbourhood, a code with a description from CodigoDescricao, travel in a Parcel between
 * Android components.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Bairro extends CodigoDescricao implements Parcelable {
    public static final Parcelable.Creator<Bairro> CREATOR = new Parcelable.Creator<Bairro>() {
        public Bairro createFromParcel(Parcel source) {
            return new Bairro(source);
        }

        public Bairro[] newArray(int size) {
            return new Bairro[size];
        }
    };

    public Bairro(Parcel in) {
        super(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the code, then the description. The Parcel constructor hands reading to
        // CodigoDescricao, which has to consume them in this same order.
        dest.writeInt(this.codigo);
        dest.writeString(this.descricao);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
