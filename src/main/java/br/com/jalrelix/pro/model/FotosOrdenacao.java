/*
 * Response wrapper whose only field is the ResponseStatus that Gson fills from "ResponseStatus".
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class FotosOrdenacao {

  public ResponseStatus getResponseStatus() {
    return null;
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;
}
