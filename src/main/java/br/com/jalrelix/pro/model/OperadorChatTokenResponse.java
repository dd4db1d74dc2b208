package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Response body carrying the chat token.
 */
public class OperadorChatTokenResponse {
	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;

	@c_2("TokenChat")
	public String tokenChat;
	
}
