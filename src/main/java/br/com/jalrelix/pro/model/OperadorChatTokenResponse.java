/*
 * Gson target for a reply holding a ResponseStatus and a chat token string under TokenChat.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class OperadorChatTokenResponse {
	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;

	@SerializedName("TokenChat")
	public String tokenChat;
	
}
