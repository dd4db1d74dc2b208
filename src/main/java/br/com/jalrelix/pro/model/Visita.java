/*
 * Plain data holder that pairs a date with a visit count, readable through public fields or
 * through getters and setters.
 */
package br.com.jalrelix.pro.model;

import java.util.Date;

public class Visita {

    public Date Data;
    public int QuantidadeVisitas;

    public int getQuantidadeVisitas() {
        return QuantidadeVisitas;
    }

    public void setQuantidadeVisitas(int quantidadeVisitas) {
        QuantidadeVisitas = quantidadeVisitas;
    }

    public Date getData() {
        return Data;
    }

    public void setData(Date data) {
        Data = data;
    }
}
