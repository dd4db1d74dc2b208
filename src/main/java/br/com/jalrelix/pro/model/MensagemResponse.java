package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Response body for a single message.
 */
public class MensagemResponse {
	@c_2("Mensagem")
	public Mensagem mensagem;

	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;

	public Mensagem getMensagem() {
		return mensagem;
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
