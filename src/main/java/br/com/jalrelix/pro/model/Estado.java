/*
 * A state entry bound from "CodEstado", "Nome" and "UF", with plain getters and setters; the code
 * is 0 when its key is absent.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class Estado {

  @SerializedName("CodEstado")
  public int codEstado;

  @SerializedName("Nome")
  public String nome;

  @SerializedName("UF")
  public String uf;

  public int getCodEstado() {
    return codEstado;
  }

  public String getNome() {
    return nome;
  }

  public String getUf() {
    return uf;
  }

  public void setCodEstado(int codEstado) {
    this.codEstado = codEstado;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }

  public void setUf(String uf) {
    this.uf = uf;
  }
}
