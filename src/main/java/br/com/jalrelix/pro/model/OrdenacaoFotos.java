/*
 * Builds a photo-order payload for one listing: the constructor takes the ordered photo codes and
 * derives the main photo from them, and the listing codes are set afterward through setters.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdenacaoFotos {

	@SerializedName("CodImobiliaria")
	public int codImobiliaria;
	
	@SerializedName("CodIntImovel")
	public String codIntImovel;
	
	@SerializedName("CodImovelFotoPrincipal")
	public int codFotoPrincipal;

	@SerializedName("CodigosImovelFoto")
	public List<Integer> codFotos;

	/**
	 * Example: [42, 7, 13] gives codFotoPrincipal 42 and codFotos that same list object, not a
	 * copy. An empty list leaves codFotoPrincipal 0 and codFotos null; a null list throws
	 * NullPointerException at size().
	 */
	public OrdenacaoFotos(List<Integer> ordenacaoFotos)
	{
		// the first photo in the order becomes the main photo
		if(ordenacaoFotos.size() > 0)
		{
			this.codFotoPrincipal = ordenacaoFotos.get(0);
			this.codFotos = ordenacaoFotos;
		}
	}
	
	public int getCodFotoPrincipal() {
		return codFotoPrincipal;
	}
	
	public List<Integer> getCodFotos() {
		return codFotos;
	}
	
	public int getCodImobiliaria() {
		return codImobiliaria;
	}
	
	public String getCodIntImovel() {
		return codIntImovel;
	}

	public void setCodFotoPrincipal(int codFotoPrincipal) {
		this.codFotoPrincipal = codFotoPrincipal;
	}

	public void setCodFotos(List<Integer> codFotos) {
		this.codFotos = codFotos;
	}
	public void setCodImobiliaria(int codImobiliaria) {
		this.codImobiliaria = codImobiliaria;
	}

	public void setCodIntImovel(String codIntImovel) {
		this.codIntImovel = codIntImovel;
	}

}
