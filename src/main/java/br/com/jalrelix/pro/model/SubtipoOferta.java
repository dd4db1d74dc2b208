/*
 * Offer subtype with its code, description, owning property-type code and a list of Categoria
 * entries, decoded by Gson from annotated keys. Being Serializable, it can be passed through Java
 * serialization as a whole.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SubtipoOferta implements Serializable {
		
	@SerializedName("Categorias")
	public List<Categoria> categorias;

	@SerializedName("CodTipoImovel")
	public int codTipoImovel;

	@SerializedName("Codigo")
    public int codigo;

	@SerializedName("Descricao")
    public String descricao;

	public List<Categoria> getCategorias() {
		return categorias;
	}

	public int getCodTipoImovel() {
		return codTipoImovel;
	}

	public int getCodigo() {
		return codigo;
	}
	
	public String getDescricao() {
		return descricao;
	}
	
	public void setCategorias(List<Categoria> categorias) {
		this.categorias = categorias;
	}
	
	public void setCodTipoImovel(int codTipoImovel) {
		this.codTipoImovel = codTipoImovel;
	}
	
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	} 
}
