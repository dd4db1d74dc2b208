/*
 * Client name and logo URL, bound from the JSON keys "NomeFantasia" and "UrlLogo".
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class Cliente {

  /**
   * Starts as ""; Gson keeps that when the key is missing but sets null when the JSON holds null.
   */
  @SerializedName("NomeFantasia")
  public String nomeFantasia = "";

  @SerializedName("UrlLogo")
  public String UrlLogo = "";

  public String getNomeFantasia() {
    return nomeFantasia;
  }

  public String getUrlLogo() {
    return UrlLogo;
  }

  public void setNomeFantasia(String nomeFantasia) {
    this.nomeFantasia = nomeFantasia;
  }

  public void setUrlLogo(String urlLogo) {
    UrlLogo = urlLogo;
  }
}
