package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

import java.util.List;

/**
 * Response body listing offer types.
 */
public class TipoOferta {

	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;
		
	@c_2("TiposOferta")
	public List<Oferta> tiposOferta;
	
	public List<Oferta> getTiposOferta() {
		return this.tiposOferta;
	}
	
	public void setTiposOferta(List<Oferta> tipoOfertas) {
		this.tiposOferta = tipoOfertas;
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
