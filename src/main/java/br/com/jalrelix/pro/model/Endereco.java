/*
 * Carries a listing address in both forms the server uses: readable names (Bairro, Cidade, UF) and
 * numeric codes (CodBairro, CodCidade, CodEstado), plus street, number, complement, postal code
 * and position. Every field is a plain value mapped by Gson and changed through setters. Names and
 * codes are separate fields and nothing here keeps them in step, so a caller that changes one must
 * change its partner too.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

/**
 * Address of a listing. The coordinates start as an empty object (latitude 0), which the
 * location screen reads as "no saved position".
 */
public class Endereco {

    @SerializedName("Bairro")
    public String bairro;

    @SerializedName("Cep")
    public String cep;

    @SerializedName("Cidade")
    public String cidade;

    /**
     * The numeric codes default to 0 when the JSON lacks them or they are never set.
     */
    @SerializedName("CodBairro")
    public int codBairro;

    @SerializedName("CodCidade")
    public int codCidade;

    @SerializedName("CodEstado")
    public int codEstado;

    @SerializedName("Complemento")
    public String complemento;

    @SerializedName("Coordenadas")
    public Coordenadas coordenadas = new Coordenadas();

    @SerializedName("Logradouro")
    public String logradouro;

    /**
     * The number and postal code are strings, so leading zeros and non-digit characters are kept
     * as typed.
     */
    @SerializedName("Numero")
    public String numero;

    @SerializedName("UF")
    public String uf;

    public String getBairro() {
        return bairro;
    }

    public String getCep() {
        return cep;
    }

    public String getCidade() {
        return cidade;
    }

    public int getCodBairro() {
        return codBairro;
    }

    public int getCodCidade() {
        return codCidade;
    }

    public int getCodEstado() {
        return codEstado;
    }

    public String getComplemento() {
        return complemento;
    }

    public Coordenadas getCoordenadas() {
        return coordenadas;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public String getUf() {
        return uf;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setCodBairro(int codBairro) {
        this.codBairro = codBairro;
    }

    public void setCodCidade(int codCidade) {
        this.codCidade = codCidade;
    }

    public void setCodEstado(int codEstado) {
        this.codEstado = codEstado;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public void setUf(String uf) {
        this.uf = uf;
    }
}
