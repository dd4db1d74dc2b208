/*
 * Parcelable city whose code and description are held in the CodigoDescricao superclass.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cidade extends CodigoDescricao implements Parcelable {

  public static final Creator<Cidade> CREATOR = new Creator<Cidade>() {
    @Override
    public Cidade createFromParcel(Parcel in) {
      return new Cidade(in);
    }

    @Override
    public Cidade[] newArray(int size) {
      return new Cidade[size];
    }
  };

  public Cidade(Parcel in) {
    super(in);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Writes codigo first, then descricao; the Parcel constructor hands the Parcel to the
   * superclass, which must read them back in this same order.
   */
  @Override
  public void writeToParcel(Parcel out, int i) {
    out.writeInt(codigo);
    out.writeString(descricao);
  }
}
