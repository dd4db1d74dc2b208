package br.com.jalrelix.pro.model;

import base.android.api.app.data.body.ResponseStatus;

import c.e.c.a.c_2;

/**
 * Response body holding the Pop eligibility flag.
 */
public class VerificaPlanoPopResponse {
	@c_2("ResponseStatus")
	public ResponseStatus responseStatus;
	
	@c_2("ElegivelPop")
	public boolean elegivelPop;

	public boolean isElegivelPop() {
		return elegivelPop;
	}

	public void setElegivelPop(boolean elegivelPop) {
		this.elegivelPop = elegivelPop;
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
