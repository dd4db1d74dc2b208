/*
 * Lists the offer tiers a listing can have. Each tier has the string the API uses, a display
 * label, a colour resource and a numeric code from 1 to 6.
 */
package br.com.jalrelix.pro.enums;

import br.com.jalrelix.pro.R;

public enum TipoOfertaElegivelEnum {
    NORMAL ("Normal", "Simples", R.color.dark_blue, 1),
    DESTAQUE("Destaque", "Destaque", R.color.roxo_destaque, 2),
    SUPER_DESTAQUE("SuperDestaque", "Super Destaque", R.color.roxo_superdestaque, 3),
    OFERTA_POP("OfertaPop", "Oferta POP", R.color.azul_pop, 4),
    ADICIONAL("FIT", "FIT", R.color.marrom_adicional, 5),
    ADICIONAL_POP("FITPOP", "FIT POP", R.color.marrom_adicional, 6);

    public String descricao;
    public int cor;
    public int codigo;
    public String enumAPI;

    /**
     * The API string comes first in the arguments but is assigned last.
     * Anuncio.getSubTipoOfertaEnum compares against it, so "FITPOP", for example, maps to
     * ADICIONAL_POP.
     */
    TipoOfertaElegivelEnum(String enumAPI, String descricao, int cor, int codigo) {
        this.descricao = descricao;
        this.cor = cor;
        this.codigo = codigo;
        this.enumAPI = enumAPI;
    }

    public String getDescricao() {
        return descricao;
    }

    public int getCor() {
        return cor;
    }

    public int getCodigo() {
        return codigo;
    }

    public String getEnumAPI() {
        return enumAPI;
    }
}
