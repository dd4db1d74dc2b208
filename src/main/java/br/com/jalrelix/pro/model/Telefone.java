/*
 * Phone number split into area code and number, decoded by Gson from DDD and Numero and able to be
 * carried in a Parcel. writeToParcel and the Parcel constructor must keep the same order, ddd then
 * numero.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Telefone implements Parcelable {

	@SerializedName("DDD")
	public String ddd;

	@SerializedName("Numero")
	public String numero;

	public String getDdd() {
		return ddd;
	}

	public String getNumero() {
		return numero;
	}

	public void setDdd(String ddd) {
		this.ddd = ddd;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Telefone() {
		super();
	}

	public Telefone(Parcel in) {
		this.ddd = in.readString();
		this.numero = in.readString();
	}

	/**
	 * Android looks up this static CREATOR field by name when readParcelable rebuilds a Telefone,
	 * as Mensagem's Parcel constructor does.
	 */
	public static final Parcelable.Creator<Telefone> CREATOR = new Parcelable.Creator<Telefone>() {
		@Override
		public Telefone createFromParcel(Parcel source) {
			return new Telefone(source);
		}

		@Override
		public Telefone[] newArray(int size) {
			return new Telefone[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ddd);
		dest.writeString(this.numero);
	}

}
