package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

import java.util.List;

/**
 * Response body listing property types.
 */
public class TipoImovelResponse {

	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;
		
	@c_2("TiposImovel")
	public List<TipoImovel> tipoImovel;

	public List<TipoImovel> getTipoImovel() {
		return tipoImovel;
	}

	public void setTipoImovel(List<TipoImovel> tipoImovel) {
		this.tipoImovel = tipoImovel;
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
