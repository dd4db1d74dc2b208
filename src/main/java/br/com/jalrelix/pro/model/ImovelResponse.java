/*
 * Response holding a ResponseStatus and, under the JSON key "Imovel", an ImovelUrl; getImovelUrl
 * and setImovelUrl read and write that same field.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

public class ImovelResponse {

  @SerializedName("Imovel")
  public ImovelUrl imovel;

  public ResponseStatus getResponseStatus() {
    return null;
  }

  public void setResponseStatus(ResponseStatus ResponseStatus) {
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;

  public ImovelUrl getImovelUrl() {
    return imovel;
  }

  public void setImovelUrl(ImovelUrl imovelExtra) {
    this.imovel = imovelExtra;
  }


}
