package br.com.jalrelix.pro.model;

import c.e.c.a.c_2;

/**
 * Request body that binds a device id to an operator; the old id is sent alongside the new one.
 */
public class OperadorDispositivoRequest {

	@c_2("CodOperador")
	public Integer codOperador;

	@c_2("CodCliente")
	public Integer codCliente;
	
	@c_2("DispositivoID")
	public String dispositivoID;

	@c_2("DispositivoIdAntigo")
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
