/*
 * Gallery photo entry that moves between Android components as a Parcelable, holding a local id, a
 * path, a label and a photo code. The Parcel constructor reads id, codFoto, path and label in the
 * same order writeToParcel writes them, so the two methods must always change together.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

public class FotoGaleria implements Parcelable {

  public static final Creator<FotoGaleria> CREATOR = new Creator<FotoGaleria>() {
    @Override
    public FotoGaleria createFromParcel(Parcel in) {
      return new FotoGaleria(in);
    }

    @Override
    public FotoGaleria[] newArray(int size) {
      return new FotoGaleria[size];
    }
  };
  public int id;
  public String path;
  public String label = "";
  public int codFoto;

  /**
   * The two-argument form sets label to "" and codFoto to 0, so the result counts as a
   * placeholder.
   */
  public FotoGaleria(int id, String path) {
    this(id, path, "", 0);
  }

  public FotoGaleria(int id, String path, String label, int codFoto) {
    this.id = id;
    this.path = path;
    this.label = label;
    this.codFoto = codFoto;
  }

  public FotoGaleria(Parcel in) {
    this.id = in.readInt();
    this.codFoto = in.readInt();
    this.path = in.readString();
    this.label = in.readString();
  }

  public int getCodFoto() {
    return codFoto;
  }

  public int getId() {
    return id;
  }

  /**
   * A null label, for example one set through setLabel(null), is replaced by "" and stored, so
   * isPlaceHolder never sees null.
   */
  public String getLabel() {
    if (label == null) {
      label = "";
    }
    return label;
  }

  public String getPath() {
    return path;
  }

  /**
   * True when the path contains "://", as a URL does, and false for a plain file path; a null path
   * throws NullPointerException.
   */
  public boolean isAmazon() {
    return getPath().contains("://");
  }

  public boolean isPlaceHolder() {
    return getLabel().isEmpty();
  }

  public void setCodFoto(int codFoto) {
    this.codFoto = codFoto;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setPath(String path) {
    this.path = path;
  }

  @Override
  public String toString() {
    Gson gson = new Gson();

    return gson.toJson(this);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeInt(id);
    parcel.writeInt(codFoto);
    parcel.writeString(path);
    parcel.writeString(label);
  }
}
