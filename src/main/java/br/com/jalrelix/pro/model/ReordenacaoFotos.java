package br.com.jalrelix.pro.model;

import c.e.c.a.c_2;
import c.e.c.k;

/**
 * Request body for photo order. Its fields are bound to the same keys as OrdenacaoFotos, but the
 * main photo is set on its own here.
 */
public class ReordenacaoFotos {

	@c_2("CodIntImovel")
	public String codListing;
	
	@c_2("CodImobiliaria")
	public int codImobiliaria;
	
	@c_2("CodImovelFotoPrincipal")
	public int codListingCover;

	@c_2("CodigosImovelFoto")
	public int[] listaOrdenada;

	public void setCodImobiliaria(int codImobiliaria) {
		this.codImobiliaria = codImobiliaria;
	}

	public void setCodListing(String codListing) {
		this.codListing = codListing;
	}

	public void setCodListingCover(int codListingCover) {
		this.codListingCover = codListingCover;
	}

	public void setListaOrdenada(int[] listaOrdenada) {
		this.listaOrdenada = listaOrdenada;
	}

	/**
	 * Serializes this object through the k builder using its annotated key names.
	 */
	public String toJson() {

        return new k().a().a(this);
        		
	}


}
