package br.com.jalrelix.pro.model;

import com.google.gson.annotations.Expose;

/**
 * Message counters with the same field names as MensagensInteressados, but each is marked with Expose
 * instead of a key-name annotation.
 */
public class MensagensMarketing
{
	@Expose
	public int QuantidadeMensagensLidas;
	
	@Expose
	public int QuantidadeMensagensNovas;
	
	@Expose
	public int TotalMensagens;
	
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
