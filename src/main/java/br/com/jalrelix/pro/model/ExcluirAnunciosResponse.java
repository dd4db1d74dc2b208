/*
 * Response wrapper whose only field is a ResponseStatus that Gson fills from the "ResponseStatus"
 * key.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class ExcluirAnunciosResponse {

  public ResponseStatus getResponseStatus() {
    return null;
  }

  public void setResponseStatus(ResponseStatus ResponseStatus) {
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;
}
