/*
 * Builds the body that sends a listing's photos. The listing is identified by client code, agency
 * code and internal property code, and the ImovelFoto list goes under "Fotos".
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * There is no constructor or initializer, so the codes are 0 and the string and list are null
 * until their setters run. Gson omits null fields by default, so unset ones are left out of the
 * JSON.
 */
public class AnuncieFotosRequest {
    @SerializedName("CodCliente")
    public int codCliente;
    @SerializedName("CodImobiliaria")
    public int codImobiliaria;
    @SerializedName("CodIntImovel")
    public String codIntImovel;
    @SerializedName("Fotos")
    public List<ImovelFoto> fotos;

    public int getCodCliente() {
        return codCliente;
    }

    public int getCodImobiliaria() {
        return codImobiliaria;
    }

    public String getCodIntImovel() {
        return codIntImovel;
    }

    public List<ImovelFoto> getFotos() {
        return fotos;
    }

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    public void setCodImobiliaria(int codImobiliaria) {
        this.codImobiliaria = codImobiliaria;
    }

    public void setCodIntImovel(String codIntImovel) {
        this.codIntImovel = codIntImovel;
    }

    public void setFotos(List<ImovelFoto> fotos) {
        this.fotos = fotos;
    }

}
