package br.com.jalrelix.pro.model;

import c.e.c.a.a_2;

/**
 * Message counters with the same field names as MensagensInteressados, but each is marked with a_2
 * instead of a key-name annotation.
 */
public class MensagensMarketing
{
	@a_2
	public int QuantidadeMensagensLidas;
	
	@a_2
	public int QuantidadeMensagensNovas;
	
	@a_2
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
