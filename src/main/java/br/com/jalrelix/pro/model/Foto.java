/*
 * One listing photo, read by Gson from "CodImovelFoto", "Origem", "Principal" and "UrlImagem",
 * whose toString gives that JSON back.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class Foto {

  @SerializedName("CodImovelFoto") public int codFoto;
  @SerializedName("Origem") public String origem;
  @SerializedName("Principal") public boolean principal;
  @SerializedName("UrlImagem") public String urlImagem;

  public int getCodFoto() {
    return codFoto;
  }

  public String getOrigem() {
    return origem;
  }

  public String getUrlImagem() {
    return urlImagem;
  }

  public boolean isPrincipal() {
    return principal;
  }

  public void setCodFoto(int codFoto) {
    this.codFoto = codFoto;
  }

  public void setOrigem(String origem) {
    this.origem = origem;
  }

  public void setPrincipal(boolean principal) {
    this.principal = principal;
  }

  public void setUrlImagem(String urlImagem) {
    this.urlImagem = urlImagem;
  }

  /**
   * Writes the JSON names, not the Java names, so codFoto 7 appears as "CodImovelFoto":7; a null
   * origem or urlImagem is left out.
   */
  @Override
  public String toString() {
    Gson gson = new Gson();

    return gson.toJson(this);
  }
}
