/*
 * Gson target for a reply holding one Mensagem under the Mensagem key next to a ResponseStatus;
 * only a getter is given for the message.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class MensagemResponse {
	@SerializedName("Mensagem")
	public Mensagem mensagem;

	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;

	public Mensagem getMensagem() {
		return mensagem;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}
}
