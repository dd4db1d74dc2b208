package br.com.jalrelix.pro.model;

import app.model.response.a_2;

import c.e.c.a.SerializedName;

public class ExcluirAnunciosResponse {

  public a_2 getResponseStatus() {
    return null;
  }

  public void setResponseStatus(a_2 ResponseStatus) {
  }

  /**
   * The only mapped content is the "ResponseStatus" object.
   */
  @SerializedName("ResponseStatus") public a_2 responseStatus;
}
