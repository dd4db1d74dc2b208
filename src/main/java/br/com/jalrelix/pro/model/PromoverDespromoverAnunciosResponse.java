/*
 * Gson target for a reply to a promote or unpromote request: a ResponseStatus plus a Sucesso flag.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class PromoverDespromoverAnunciosResponse {

	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;
	
	@SerializedName("Sucesso")
	public boolean sucesso;
	
	public boolean isSucesso() {
		return sucesso;
	}

	public void setSucesso(boolean sucesso) {
		this.sucesso = sucesso;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}	
	
}
