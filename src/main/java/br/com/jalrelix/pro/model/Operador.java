package br.com.jalrelix.pro.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.text.WordUtils;

/**
 * Operator data, bound from the login response and passed between components as a Parcelable.
 */
public class Operador implements Parcelable {

	public static final String CLASS_NAME = "br.com.jalrelix.pro.model.Operador";
			
	@SerializedName("ID")
	public Integer id;

	@SerializedName("CodCliente")
	public Integer codCliente;
	
	@SerializedName("Nome")
	public String nome;

	@SerializedName("SistemaOperacionalID")
	public String sistemaOperacional;

	/**
	 * email and registrationID carry no key annotation, so they are filled in on the device rather
	 * than bound.
	 */
	public String email;

	public String registrationID;
	
	@SerializedName("CodImobiliaria")
	public int codImobiliaria;
		
	@SerializedName("Token")
	public String token;

	@SerializedName("TipoAnunciante")
	public String tipoAnunciante;

	public Integer getCodCliente() {
		return codCliente;
	}

	public int getCodImobiliaria() {
		return codImobiliaria;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	public Integer getId() {
		return id;
	}

	/**
	 * @return the nome
	 */
	public String getNome() {
		
		// Rewrites the stored name in title case on every call, so the getter alters the object.
		// For example, "JOAO DA SILVA" becomes "Joao Da Silva".
		if(nome != null) this.nome = WordUtils.capitalizeFully(nome);
		
		return nome;
	}

	/**
	 * @return the registrationID
	 */
	public String getRegistrationID() {
		return registrationID;
	}
	
	/**
	 * @return the sistemaOperacional
	 */
	public String getSistemaOperacional() {
		return sistemaOperacional;
	}
	
	/**
	 * @return the tipoAnunciante
	 */
	public String getTipoAnunciante() {
		return tipoAnunciante;
	}
	
	/**
	 * @return the token
	 */
	public String getToken() {
		return token;
	}
	
	/**
	 * Takes an int and boxes it, so this setter cannot clear codCliente back to null.
	 */
	public void setCodCliente(int codCliente) {
		this.codCliente = codCliente;
	}
	
	public void setCodImobiliaria(int codImobiliaria) {
		this.codImobiliaria = codImobiliaria;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}
	
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @param nome
	 *            the nome to set
	 */
	public void setNome(String nome) {
		this.nome = nome;
	}

	/**
	 * @param registrationID
	 *            the registrationID to set
	 */
	public void setRegistrationID(String registrationID) {
		this.registrationID = registrationID;
	}
	

	/**
	 * @param sistemaOperacional
	 *            the sistemaOperacional to set
	 */
	public void setSistemaOperacional(String sistemaOperacional) {
		this.sistemaOperacional = sistemaOperacional;
	}


	/**
	 * @param tipoAnunciante
	 *            the tipoAnunciante to set
	 */
	public void setTipoAnunciante(String tipoAnunciante) {
		this.tipoAnunciante = tipoAnunciante;
	}
	
	/**
	 * @param token
	 *            the token to set
	 */
	public void setToken(String token) {
		this.token = token;
	}
	

	public Operador() {
		super();
	}

	/**
	 * Must read fields in the same order writeToParcel writes them.
	 */
	public Operador(Parcel in) {
		this.id = (Integer) in.readValue(Integer.class.getClassLoader());
		this.codCliente = (Integer) in.readValue(Integer.class.getClassLoader());
		this.nome = in.readString();
		this.sistemaOperacional = in.readString();
		this.email = in.readString();
		this.registrationID = in.readString();
		this.codImobiliaria = in.readInt();
		this.token = in.readString();
		this.tipoAnunciante = in.readString();
	}

	public static final Parcelable.Creator<Operador> CREATOR = new Parcelable.Creator<Operador>() {

		@Override
		public Operador createFromParcel(Parcel source) {
			return new Operador(source);
		}

		@Override
		public Operador[] newArray(int size) {
			return new Operador[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// id and codCliente are written as values, so a null in either one is kept.
		dest.writeValue(this.id);
		dest.writeValue(this.codCliente);
		dest.writeString(this.nome);
		dest.writeString(this.sistemaOperacional);
		dest.writeString(this.email);
		dest.writeString(this.registrationID);
		dest.writeInt(this.codImobiliaria);
		dest.writeString(this.token);
		dest.writeString(this.tipoAnunciante);
	}
	
}
