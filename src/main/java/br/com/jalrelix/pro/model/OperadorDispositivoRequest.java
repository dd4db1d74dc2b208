/*
 * Request body sent through Gson that ties an operator and client to a device id, with the
 * previous device id under DispositivoIdAntigo.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

public class OperadorDispositivoRequest {

	@SerializedName("CodOperador")
	public Integer codOperador;

	@SerializedName("CodCliente")
	public Integer codCliente;
	
	@SerializedName("DispositivoID")
	public String dispositivoID;

	@SerializedName("DispositivoIdAntigo")
	public String dispositivoIdAntigo;
	
	public Integer getCodCliente() {
		return codCliente;
	}

	public void setCodCliente(Integer codCliente) {
		this.codCliente = codCliente;
	}

	public void setCodOperador(Integer codOperador) {
		this.codOperador = codOperador;
	}

	public void setDispositivoID(String dispositivoID) {
		this.dispositivoID = dispositivoID;
	}
	
	public void setDispositivoIdAntigo(String dispositivoIdAntigo) {
		this.dispositivoIdAntigo = dispositivoIdAntigo;
	}
}
