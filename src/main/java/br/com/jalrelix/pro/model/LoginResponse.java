/*
 * Gson target for a login reply, pairing a ResponseStatus with the Operador decoded from the
 * Operador key; Operador is Parcelable, so it can then be carried in a Parcel.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class LoginResponse {
	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;

	@SerializedName("Operador")
	public Operador operador;

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operadorDetalhes) {
		this.operador = operadorDetalhes;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}

}
