/*
 * Holds a JSON reply decoded by Gson: a ResponseStatus under the key ResponseStatus and a list of
 * listing ids under Imoveis.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ListaImoveisAtivosResponse {
	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;

	@SerializedName("Imoveis")
    public ArrayList<Long> idImoveisAtivos;

	public ArrayList<Long> getIdImoveisAtivos() {
		return idImoveisAtivos;
	}

	public void setIdImoveisAtivos(ArrayList<Long> idImoveisAtivos) {
		this.idImoveisAtivos = idImoveisAtivos;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}
}
