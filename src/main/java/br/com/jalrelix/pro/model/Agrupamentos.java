package br.com.jalrelix.pro.model;

import c.e.c.a.c_2;

import java.util.List;

/**
 * A property grouping with its code, name and subtypes, mapped by field name from the service
 * JSON.
 */
public class Agrupamentos {
    @c_2("Codigo")
    public int codigo;
    @c_2("Descricao")
    public String descricao;
    @c_2("Subtipos")
    public List<SubtipoOferta> subtipoOfertas;

    public Agrupamentos() {
    }

    public int getCodigo() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    public List<SubtipoOferta> getSubtipoOfertas() {
        return subtipoOfertas;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public void setSubtipoOfertas(List<SubtipoOferta> subtipoOfertas) {
        this.subtipoOfertas = subtipoOfertas;
    }
}
