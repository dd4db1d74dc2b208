/*
 * Carries one message, either decoded by Gson from annotated keys or rebuilt from an Android
 * Parcel through the second constructor. The Parcel constructor reads the fields in a fixed
 * sequence, so the parcel must have been written with exactly that layout; the embedded Telefone
 * is read as its own Parcelable. A separate isChecked flag sits beside the data fields and is
 * never read from a parcel.
 */
package br.com.jalrelix.pro.model;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Mensagem {
	/**
	 * Static, so Gson's default field handling neither reads nor writes it.
	 */
	public static final String PARAMETRO_ID = "MensagemLeadFragment";
	
	@SerializedName("ID")
	public int id;

	@SerializedName("CodImobiliaria")
	public int codImobiliaria;

	@SerializedName("CodIntImovel")
	public String codIntImovel;

	@SerializedName("WebId")
	public String webId;

	@SerializedName("DataEnvio")
	public Date dataEnvio;

	@SerializedName("MensagemLida")
	public boolean mensagemLida;

	@SerializedName("EmailRemetente")
	public String emailRemetente;

	@SerializedName("Telefone")
	public Telefone telefone = new Telefone();

	@SerializedName("Titulo")
	public String titulo;

	@SerializedName("NomeRemetente")
	public String nomeRemetente;

	@SerializedName("Texto")
	public String texto;

	@SerializedName("UrlImagem")
	public String urlImagem;

	public int getCodImobiliaria() {
		return codImobiliaria;
	}

	public String getCodIntImovel() {
		return codIntImovel;
	}

	public Date getDataEnvio() {
		return dataEnvio;
	}

	/**
	 * @return the emailRemetente
	 */
	public String getEmailRemetente() {
		return emailRemetente;
	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return the nomeRemetente
	 */
	public String getNomeRemetente() {
		return nomeRemetente;
	}

	public Telefone getTelefone() {
		return telefone;
	}

	/**
	 * @return the texto
	 */
	public String getTexto() {
		return this.texto;
	}

	/**
	 * @return the titulo
	 */
	public String getTitulo() {
		return this.titulo;
	}

	/**
	 * @return the mensagemLida
	 */
	public boolean isMensagemLida() {
		return this.mensagemLida;
	}

	/**
	 * @return the urlImagem
	 */
	public String getUrlImagem() {
		return this.urlImagem;
	}

	public String getWebId() {
		return webId;
	}

	public void setCodImobiliaria(int codImobiliaria) {
		this.codImobiliaria = codImobiliaria;
	}

	public void setCodIntImovel(String codIntImovel) {
		this.codIntImovel = codIntImovel;
	}

	public void setDataEnvio(Date dataEnvio) {
		this.dataEnvio = dataEnvio;
	}

	/**
	 * @param emailRemetente
	 *            the emailRemetente to set
	 */
	public void setEmailRemetente(String emailRemetente) {
		this.emailRemetente = emailRemetente;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param mensagemLida
	 *            the mensagemLida to set
	 */
	public void setMensagemLida(boolean mensagemLida) {
		this.mensagemLida = mensagemLida;
	}

	/**
	 * @param nomeRemetente
	 *            the nomeRemetente to set
	 */
	public void setNomeRemetente(String nomeRemetente) {
		this.nomeRemetente = nomeRemetente;
	}

	public void setTelefone(Telefone telefone) {
		this.telefone = telefone;
	}

	/**
	 * @param texto
	 *            the texto to set
	 */
	public void setTexto(String texto) {
		this.texto = texto;
	}

	/**
	 * @param titulo
	 *            the titulo to set
	 */
	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	/**
	 * @param urlImagem
	 *            the urlImagem to set
	 */
	public void setUrlImagem(String urlImagem) {
		this.urlImagem = urlImagem;
	}

	public void setWebId(String webId) {
		this.webId = webId;
	}

	/**
	 * Has no key annotation and is not read by the Parcel constructor, so a message rebuilt from a
	 * parcel always starts with isChecked false.
	 */
	public boolean isChecked;

	public Mensagem()
	{
		super();
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	/**
	 * Reads in this fixed order: two ints, two strings, a long date, a byte flag, the Telefone,
	 * then four strings; a writer must follow the same order and types, or every later field is
	 * misread.
	 */
	public Mensagem(Parcel in) {
		this.id = in.readInt();
		this.codImobiliaria = in.readInt();
		this.codIntImovel = in.readString();
		this.webId = in.readString();
		long date = in.readLong();
		// -1 marks a missing send date
		this.dataEnvio = (date == -1 ? null : new Date(date));
		// The boolean travels as a byte: any non-zero value reads as true, 0 as false.
		this.mensagemLida = in.readByte() != 0;
		this.emailRemetente = in.readString();
		// Telefone's class loader lets the parcel find Telefone.CREATOR to rebuild the nested
		// phone.
		this.telefone = in.readParcelable(Telefone.class.getClassLoader());
		this.titulo = in.readString();
		this.nomeRemetente = in.readString();
		this.texto = in.readString();
		this.urlImagem = in.readString();
	}

}
