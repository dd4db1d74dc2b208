/*
 * Listing-search filter shared through one lazily created static instance and turned into JSON by
 * toJson. Callers set fields on getInstance(), and every later caller of getInstance() sees those
 * same values until they are changed. The class is Serializable, so the object can also be stored
 * or passed whole.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FiltroAnuncios implements Serializable {
  /**
   * Static, so Gson leaves it out of the toJson output.
   */
  public static FiltroAnuncios instance = null;

  @SerializedName("CodOperador") public int codOperador;
  @SerializedName("CodCliente") public int codCliente;
  public boolean comFotos;
  public boolean semFotos;
  @SerializedName("Ativos") public boolean ativos;
  @SerializedName("Pagina") public int pagina;
  @SerializedName("QtdItens") public int qtdItens;
  /**
   * Null until set, and default Gson skips null fields, so "CodigoImovel" is absent from the JSON
   * until a value is given.
   */
  @SerializedName("CodigoImovel") public String codigoImovel;
  /**
   * Both lists start empty, so toJson writes [] for them; passing null to a setter makes the key
   * disappear instead.
   */
  @SerializedName("FiltroTipoImovel") public List<Integer> tipoImovel = new ArrayList<>();
  @SerializedName("FiltroTipoOferta") public List<Integer> tipoOferta = new ArrayList<>();

  /**
   * The first call creates the object; each later call returns that same object, with whatever
   * values earlier callers left in it.
   */
  public static FiltroAnuncios getInstance() {
    if (instance == null) {
      instance = new FiltroAnuncios();
    }
    return instance;
  }

  public int getCodCliente() {
    return codCliente;
  }

  public int getCodOperador() {
    return codOperador;
  }

  public String getCodigoImovel() {
    return codigoImovel;
  }

  public int getPagina() {
    return pagina;
  }

  public int getQtdItens() {
    return qtdItens;
  }

  public List<Integer> getTipoImovel() {
    return tipoImovel;
  }

  public List<Integer> getTipoOferta() {
    return tipoOferta;
  }

  public boolean isAtivos() {
    return ativos;
  }

  public boolean isComFotos() {
    return comFotos;
  }

  public boolean isSemFotos() {
    return semFotos;
  }

  public void setAtivos(boolean ativos) {
    this.ativos = ativos;
  }

  public void setCodCliente(int codCliente) {
    this.codCliente = codCliente;
  }

  public void setCodOperador(int codOperador) {
    this.codOperador = codOperador;
  }

  public void setCodigoImovel(String codigoImovel) {
    this.codigoImovel = codigoImovel;
  }

  public void setComFotos(boolean comFotos) {
    this.comFotos = comFotos;
  }

  public void setPagina(int pagina) {
    this.pagina = pagina;
  }

  public void setQtdItens(int qtdItens) {
    this.qtdItens = qtdItens;
  }

  public void setSemFotos(boolean semFotos) {
    this.semFotos = semFotos;
  }

  public void setTipoImovel(List<Integer> tipoImovel) {
    this.tipoImovel = tipoImovel;
  }

  public void setTipoOferta(List<Integer> tipoOferta) {
    this.tipoOferta = tipoOferta;
  }

  public String toJson() {
    return new GsonBuilder().create().toJson(this);
  }
}
