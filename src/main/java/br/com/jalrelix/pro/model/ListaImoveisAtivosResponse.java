package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

import java.util.ArrayList;

/**
 * Response body holding the ids of active listings; each field is bound to the key named in its
 * annotation.
 */
public class ListaImoveisAtivosResponse {
	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;

	@c_2("Imoveis")
    public ArrayList<Long> idImoveisAtivos;

	public ArrayList<Long> getIdImoveisAtivos() {
		return idImoveisAtivos;
	}

	public void setIdImoveisAtivos(ArrayList<Long> idImoveisAtivos) {
		this.idImoveisAtivos = idImoveisAtivos;
	}

	/**
	 * Always returns null and the setter below discards its argument, so read the public field
	 * directly.
	 */
	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}
}
