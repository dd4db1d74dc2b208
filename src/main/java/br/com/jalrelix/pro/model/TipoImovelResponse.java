/*
 * Gson target for a reply listing property types under TiposImovel, next to a ResponseStatus.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TipoImovelResponse {

	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;
		
	@SerializedName("TiposImovel")
	public List<TipoImovel> tipoImovel;

	public List<TipoImovel> getTipoImovel() {
		return tipoImovel;
	}

	public void setTipoImovel(List<TipoImovel> tipoImovel) {
		this.tipoImovel = tipoImovel;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}
}
