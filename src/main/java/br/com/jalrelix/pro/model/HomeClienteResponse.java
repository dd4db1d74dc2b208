/*
 * Client summary read by Gson: two message blocks, a listing count, a visit count and a list of
 * visits. No field has @SerializedName, so the JSON keys must match the capitalized field names
 * exactly, for example "QuantidadeVisitas".
 */
package br.com.jalrelix.pro.model;

import java.util.ArrayList;
import java.util.List;

public class HomeClienteResponse {
  public MensagensInteressados MensagensInteressados;
  public MensagensMarketing MensagensMarketing;
  public int QuantidadeAnuncios;
  public int QuantidadeVisitas;
  /**
   * Starts empty; a missing key keeps it that way, but an explicit JSON null leaves it null.
   */
  public List<Visita> Visitas = new ArrayList<>();

  public MensagensInteressados getMensagensInteressados() {
    return MensagensInteressados;
  }

  public MensagensMarketing getMensagensMarketing() {
    return MensagensMarketing;
  }

  public int getQuantidadeAnuncios() {
    return QuantidadeAnuncios;
  }

  public int getQuantidadeVisitas() {
    return QuantidadeVisitas;
  }

  public List<Visita> getVisitas() {
    return Visitas;
  }

  public void setMensagensInteressados(MensagensInteressados mensagensInteressados) {
    this.MensagensInteressados = mensagensInteressados;
  }

  public void setMensagensMarketing(MensagensMarketing mensagensMarketing) {
    this.MensagensMarketing = mensagensMarketing;
  }

  public void setQuantidadeAnuncios(int quantidadeAnuncios) {
    this.QuantidadeAnuncios = quantidadeAnuncios;
  }

  public void setQuantidadeVisitas(int quantidadeVisitas) {
    this.QuantidadeVisitas = quantidadeVisitas;
  }

  public void setVisitas(List<Visita> visitas) {
    this.Visitas = visitas;
  }
}
