/*
 * Summary of one listing decoded by Gson from annotated keys, with nested Endereco, SubTipoImovel
 * and TipoImovel objects alongside codes, prices, status and lead count. Endereco and
 * SubTipoImovel start as empty objects while TipoImovel starts null, so callers see different null
 * behaviour for them when a key is absent. toString turns the whole object back into JSON with
 * Gson.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.Gson;

import java.util.Date;

public class ResumoImovel {

	@SerializedName("CodImovel")
	public int codImovel;
	
	@SerializedName("CodIntImovel")
	public String codIntImovel;
	
	@SerializedName("DataValidade")
	public Date dataValidade;

	@SerializedName("SubTipoOferta")
    public String subTipoOferta;
    
    @SerializedName("Endereco")
    public Endereco endereco = new Endereco();

    @SerializedName("FotoPrincipal")
    public String fotoPrincipal;

    @SerializedName("PrecoLocacao")
    public double precoLocacao;

    @SerializedName("PrecoVenda")
    public double precoVenda;
    
    @SerializedName("QuantidadeLeads")
    public int quantidadeLeads;

    @SerializedName("StatusImovel")
    public String statusImovel;

    @SerializedName("SubTipoImovel")
    public SubTipoImovel subTipoImovel = new SubTipoImovel();

    @SerializedName("TipoImovel")
    public TipoImovel tipoImovel;

    @SerializedName("ZapID")
    public String zapID;

    public int getCodImovel() {
		return codImovel;
	}
    
	public String getCodIntImovel() {
		return codIntImovel;
	}
	
	public Date getDataValidade() {
		return dataValidade;
	}
	
    public Endereco getEndereco() {
        return endereco;
    }

    public String getFotoPrincipal() {
        return fotoPrincipal;
    }

    public double getPrecoLocacao() {
        return precoLocacao;
    }

    public double getPrecoVenda() {
        return precoVenda;
    }
    
    public int getQuantidadeLeads() {
		return quantidadeLeads;
	}
    
    public String getStatusImovel() {
        return statusImovel;
    }

    /**
     * @return the subTipoImovel
     */
    public SubTipoImovel getSubTipoImovel() {
        return subTipoImovel;
    }

    /**
     * @return the subTipoOferta
     */
    public String getSubTipoOferta() {
        return subTipoOferta;
    }

    /**
     * @return the tipoImovel
     */
    public TipoImovel getTipoImovel() {
        return tipoImovel;
    }

    /**
     * @return the zapID
     */
    public String getZapID() {
        return zapID;
    }
    
    public void setCodImovel(int codImovel) {
		this.codImovel = codImovel;
	}
    
	public void setCodIntImovel(String codIntImovel) {
		this.codIntImovel = codIntImovel;
	}
	
	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public void setFotoPrincipal(String fotoPrincipal) {
        this.fotoPrincipal = fotoPrincipal;
    }

    public void setPrecoLocacao(double precoLocacao) {
        this.precoLocacao = precoLocacao;
    }

    public void setPrecoVenda(double precoVenda) {
        this.precoVenda = precoVenda;
    }

    public void setQuantidadeLeads(int quantidadeLeads) {
		this.quantidadeLeads = quantidadeLeads;
	}
    
    public void setStatusImovel(String statusImovel) {
        this.statusImovel = statusImovel;
    }

    /**
     * @param subTipoImovel
     *            the subTipoImovel to set
     */
    public void setSubTipoImovel(SubTipoImovel subTipoImovel) {
        this.subTipoImovel = subTipoImovel;
    }

    /**
     * @param subTipoOferta
     *            the subTipoOferta to set
     */
    public void setSubTipoOferta(String subTipoOferta) {
        this.subTipoOferta = subTipoOferta;
    }

    /**
     * @param tipoImovel
     *            the tipoImovel to set
     */
    public void setTipoImovel(TipoImovel tipoImovel) {
        this.tipoImovel = tipoImovel;
    }

    /**
     * @param zapID
     *            the zapID to set
     */
    public void setZapID(String zapID) {
        this.zapID = zapID;
    }
 
    /**
     * Delegates to Gson for the whole object, so this output changes if any field changes.
     */
    @Override
    public String toString() {
        // Builds a new Gson on each call; output uses the annotated keys, skips null fields such
        // as an unset tipoImovel, and writes doubles in Java form, e.g. 1500.0 for precoVenda
        // 1500.
        return new Gson().toJson(this);
    }
}
