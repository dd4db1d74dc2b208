/*
 * Holds a reply rather than a single offer type: a ResponseStatus and the list of Oferta entries
 * under TiposOferta, decoded by Gson.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TipoOferta {

	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;
		
	@SerializedName("TiposOferta")
	public List<Oferta> tiposOferta;
	
	public List<Oferta> getTiposOferta() {
		return this.tiposOferta;
	}
	
	public void setTiposOferta(List<Oferta> tipoOfertas) {
		this.tiposOferta = tipoOfertas;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}
}
