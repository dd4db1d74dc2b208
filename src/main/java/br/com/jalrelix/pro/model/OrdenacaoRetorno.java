/*
 * Holds two string keys, CodIntImovel and Data, as static constants.
 */
package br.com.jalrelix.pro.model;

public class OrdenacaoRetorno {
	public static String COD_INT_IMOVEL = "CodIntImovel";
	public static final String DATA = "Data";
}
