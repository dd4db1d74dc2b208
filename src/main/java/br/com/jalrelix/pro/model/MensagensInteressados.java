/*
 * Three message counters decoded by Gson. None carries a SerializedName, so Gson matches the JSON
 * keys TotalMensagens, QuantidadeMensagensNovas and QuantidadeMensagensLidas to these field names
 * exactly as written, and an absent key leaves that count at 0.
 */
package br.com.jalrelix.pro.model;

public class MensagensInteressados {

	public int TotalMensagens;

	public int QuantidadeMensagensNovas;

	public int QuantidadeMensagensLidas;

	public int getQuantidadeMensagensLidas() {
		return QuantidadeMensagensLidas;
	}

	public int getQuantidadeMensagensNovas() {
		return QuantidadeMensagensNovas;
	}

	public int getTotalMensagens() {
		return TotalMensagens;
	}

	public void setQuantidadeMensagensLidas(int quantidadeMensagensLidas) {
		QuantidadeMensagensLidas = quantidadeMensagensLidas;
	}

	public void setQuantidadeMensagensNovas(int quantidadeMensagensNovas) {
		QuantidadeMensagensNovas = quantidadeMensagensNovas;
	}

	public void setTotalMensagens(int totalMensagens) {
		TotalMensagens = totalMensagens;
	}
}
