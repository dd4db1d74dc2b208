/*
 * Gson target for a reply carrying a ResponseStatus and the boolean ElegivelPop.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class VerificaPlanoPopResponse {
	@SerializedName("ResponseStatus")
	public ResponseStatus responseStatus;
	
	@SerializedName("ElegivelPop")
	public boolean elegivelPop;

	public boolean isElegivelPop() {
		return elegivelPop;
	}

	public void setElegivelPop(boolean elegivelPop) {
		this.elegivelPop = elegivelPop;
	}

	public ResponseStatus getResponseStatus() {
		return null;
	}

	public void setResponseStatus(ResponseStatus responseStatus) {
	}

}
