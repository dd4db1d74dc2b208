package br.com.jalrelix.pro.model;

import c.e.c.a.c_2;

/**
 * Preview response with only the property, no status block.
 */
public class AnunciosPreviewResponse {

    @c_2("Imovel")
    public Imovel imovel;

    public Imovel getImovel() {
        return imovel;
    }

    public void setImovel(Imovel imovel) {
        this.imovel = imovel;
    }
}
