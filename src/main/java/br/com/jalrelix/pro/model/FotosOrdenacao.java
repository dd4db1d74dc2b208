package br.com.jalrelix.pro.model;

import app.model.response.a_2;

import c.e.c.a.SerializedName;

public class FotosOrdenacao {

  public a_2 getResponseStatus() {
    return null;
  }

  /**
   * Only the "ResponseStatus" object is mapped.
   */
  @SerializedName("ResponseStatus") public a_2 responseStatus;
}
