package br.com.jalrelix.pro.model;

import c.e.c.a.SerializedName;

/**
 * Holds only the listing URL from the "Url" key. It is null when absent.
 */
public class ImovelUrl {

  @SerializedName("Url") public String url;


  public String getUrl() {
    return url;
  }

}
