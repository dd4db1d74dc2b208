/*
 * Lists eight notification kinds with fixed ids from 0 to 7, read through id or getValue.
 */
package br.com.jalrelix.pro.chat;

public enum Notificacoes {
    Favoritos(0),
    BuscaSalva(1),
    EnviandoFotos(2),
    ErroEnvioFotos(3),
    FireBase(4),
    AnuncioIncompleto(5),
    VolteAoApp(6),
    ChatRoom(7);

    public final int id;

    private Notificacoes(int value) {
        id = value;
    }

    public int getValue() {
        return id;
    }
}
