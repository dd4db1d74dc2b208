/*
 * Holds the photo codes Gson reads from "CodImovelFotos"; the list is null when that key is
 * missing.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnvioFotosAnuncioResponse {

  @SerializedName("CodImovelFotos") public List<Integer> codImovelFoto;

  public List<Integer> getCodImovelFoto() {
    return codImovelFoto;
  }

  public void setCodImovelFoto(List<Integer> codImovelFoto) {
    this.codImovelFoto = codImovelFoto;
  }
}
