/*
 * Result of sending a listing, as Gson maps it: the listing code, a message, the "ElegivelPop"
 * flag, a sub-offer type string and a list of offer-type strings, plus a ResponseStatus field. Int
 * and boolean fields fall back to 0 and false when their keys are absent.
 */
package br.com.jalrelix.pro.model;

import app.model.response.ResponseStatus;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnvioAnuncioResponse {

  @SerializedName("CodImovel") public int codImovel;
  @SerializedName("Mensagem") public String mensagem;
  @SerializedName("ElegivelPop") public boolean elegivelPop;
  @SerializedName("SubTipoOferta") public String subTipoOferta;
  /**
   * The JSON key "TiposOfertaElegiveis" lands in tipoOfertaElegiveis; it is null when absent, and
   * the getter returns this same list, so changes through it change this object.
   */
  @SerializedName("TiposOfertaElegiveis") public List<String> tipoOfertaElegiveis;

  public int getCodImovel() {
    return codImovel;
  }

  public String getMensagem() {
    return mensagem;
  }

  public String getSubTipoOferta() {
    return subTipoOferta;
  }

  public List<String> getTipoOfertaElegiveis() {
    return tipoOfertaElegiveis;
  }

  public boolean isElegivelPop() {
    return elegivelPop;
  }

  public void setCodImovel(int codImovel) {
    this.codImovel = codImovel;
  }

  public void setElegivelPop(boolean elegivelPop) {
    this.elegivelPop = elegivelPop;
  }

  public void setMensagem(String mensagem) {
    this.mensagem = mensagem;
  }

  public void setSubTipoOferta(String subTipoOferta) {
    this.subTipoOferta = subTipoOferta;
  }

  public void setTipoOfertaElegiveis(List<String> tipoOfertaElegiveis) {
    this.tipoOfertaElegiveis = tipoOfertaElegiveis;
  }

  public ResponseStatus getResponseStatus() {
    return null;
  }

  public void setResponseStatus(ResponseStatus ResponseStatus) {
  }

  @SerializedName("ResponseStatus") public ResponseStatus responseStatus;
}
