package br.com.jalrelix.pro.model;

import app.model.response.a_2;

import c.e.c.a.SerializedName;

/**
 * Wraps the listing URL under the "Imovel" key together with the response status.
 */
public class ImovelResponse {

  @SerializedName("Imovel")
  public ImovelUrl imovel;

  public a_2 getResponseStatus() {
    return null;
  }

  public void setResponseStatus(a_2 ResponseStatus) {
  }

  @SerializedName("ResponseStatus") public a_2 responseStatus;

  /**
   * The accessor names say ImovelUrl, while the field and key are imovel/"Imovel".
   */
  public ImovelUrl getImovelUrl() {
    return imovel;
  }

  public void setImovelUrl(ImovelUrl imovelExtra) {
    this.imovel = imovelExtra;
  }


}
