package br.com.jalrelix.pro.model;

import app.model.response.a_2;

import c.e.c.a.SerializedName;

public class ConfiguracoesResponse {

  /**
   * Two notification flags read from JSON. Each is false when its key is absent.
   */
  @SerializedName("MensagensInteressados")
  public boolean mensagensInteressados;

  @SerializedName("MensagensZap")
  public boolean mensagensZap;

  public boolean getMensagensInteressados() {
    return mensagensInteressados;
  }

  public boolean getMensagensZap() {
    return mensagensZap;
  }

  public void setMensagensInteressados(boolean mensagensInteressados) {
    this.mensagensInteressados = mensagensInteressados;
  }

  public void setMensagensZap(boolean mensagensZap) {
    this.mensagensZap = mensagensZap;
  }

  public a_2 getResponseStatus() {
    return null;
  }

  public void setResponseStatus(a_2 ResponseStatus) {
  }

  /**
   * The status object is read from the "ResponseStatus" key into this public field.
   */
  @SerializedName("ResponseStatus") public a_2 responseStatus;
}
