/*
 * Request payload for reordering a listing's photos, using the same JSON keys as OrdenacaoFotos
 * but taking the order as an int array filled through setters.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.GsonBuilder;

public class ReordenacaoFotos {

	@SerializedName("CodIntImovel")
	public String codListing;
	
	@SerializedName("CodImobiliaria")
	public int codImobiliaria;
	
	@SerializedName("CodImovelFotoPrincipal")
	public int codListingCover;

	@SerializedName("CodigosImovelFoto")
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
	 * Serializes this object through a GsonBuilder using its annotated key names.
	 */
	public String toJson() {

        // Default Gson omits nulls: an unset codListing or listaOrdenada is dropped, while the int
        // fields always appear, as 0 if never set.
        return new GsonBuilder().create().toJson(this);
        		
	}


}
