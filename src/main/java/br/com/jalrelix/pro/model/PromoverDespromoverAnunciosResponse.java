package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Response body for promoting or demoting listings.
 */
public class PromoverDespromoverAnunciosResponse {

	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;
	
	@c_2("Sucesso")
	public boolean sucesso;
	
	public boolean isSucesso() {
		return sucesso;
	}

	public void setSucesso(boolean sucesso) {
		this.sucesso = sucesso;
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
