package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Response body for login, carrying the status and the operator data.
 */
public class LoginResponse {
	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;

	@c_2("Operador")
	public Operador operador;

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operadorDetalhes) {
		this.operador = operadorDetalhes;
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
