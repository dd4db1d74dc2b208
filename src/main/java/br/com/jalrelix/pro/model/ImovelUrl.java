/*
 * Single-field JSON model whose url is read from the "Url" key.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class ImovelUrl {

  @SerializedName("Url") public String url;


  public String getUrl() {
    return url;
  }

}
