/*
 * Two settings flags read from the JSON keys "MensagensInteressados" and "MensagensZap", each
 * false when its key is absent, plus a ResponseStatus field.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class ConfiguracoesResponse {

  @SerializedName("MensagensInteressados")
  public boolean mensagensInteressados;

  @SerializedName("MensagensZap")
  public boolean mensagensZap;

  /**
   * These boolean getters use the get prefix instead of is, so callers must use
   * getMensagensInteressados and getMensagensZap.
   */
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

  public ResponseStatus getResponseStatus() {
    return null;
  }

  public void setResponseStatus(ResponseStatus ResponseStatus) {
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;
}
