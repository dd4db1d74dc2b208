/*
 * Subtype of a property as a code and a description, decoded by Gson from the Codigo and Descricao
 * keys.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class SubTipoImovel {

	public SubTipoImovel() {
    }
	
	@SerializedName("Codigo")
    public int codigo;
	
	@SerializedName("Descricao")
    public String Descricao;
	
	public int getCodigo() {
        return codigo;
    }
	
	public String getDescricao() {
        return Descricao;
    }
	
	public void setCodigo(int codigo) {
		this.codigo = codigo;
	}
	
	
	public void setDescricao(String descricao) {
		Descricao = descricao;
	}
}
