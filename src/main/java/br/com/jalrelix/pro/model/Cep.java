/*
 * Holds one postal-code lookup result as Gson reads it from JSON, each field bound by
 * @SerializedName to a capitalized key, with plain getters and setters over the same public
 * fields. When a key is absent, the three int codes stay at 0 and the strings stay null.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class Cep {

  @SerializedName("Bairro")
  public String bairro;

  @SerializedName("Cidade")
  public String cidade;

  /**
   * The JSON key is "CodBairroJornal", not "CodBairro", so a payload that only carries "CodBairro"
   * leaves this at 0.
   */
  @SerializedName("CodBairroJornal")
  public int codBairro;

  @SerializedName("CodCidade")
  public int codCidade;

  @SerializedName("CodEstado")
  public int codEstado;

  @SerializedName("Estado")
  public String estado;

  @SerializedName("Logradouro")
  public String logradouro;

  /**
   * Read from the "UF" key, separate from estado, which comes from "Estado".
   */
  @SerializedName("UF")
  public String uf;

  public String getBairro() {
    return bairro;
  }

  public String getCidade() {
    return cidade;
  }

  public int getCodBairro() {
    return codBairro;
  }

  public int getCodCidade() {
    return codCidade;
  }

  public int getCodEstado() {
    return codEstado;
  }

  public String getEstado() {
    return estado;
  }

  public String getLogradouro() {
    return logradouro;
  }

  public String getUf() {
    return uf;
  }

  public void setBairro(String bairro) {
    this.bairro = bairro;
  }

  public void setCidade(String cidade) {
    this.cidade = cidade;
  }

  public void setCodBairro(int codBairro) {
    this.codBairro = codBairro;
  }

  public void setCodCidade(int codCidade) {
    this.codCidade = codCidade;
  }

  public void setCodEstado(int codEstado) {
    this.codEstado = codEstado;
  }

  public void setEstado(String estado) {
    this.estado = estado;
  }

  public void setLogradouro(String logradouro) {
    this.logradouro = logradouro;
  }

  public void setUf(String uf) {
    this.uf = uf;
  }
}
