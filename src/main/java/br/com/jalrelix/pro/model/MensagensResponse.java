/*
 * Wraps one JSON key, Mensagens, and hands its list to callers unchanged; a missing key leaves it
 * null.
 */
package br.com.jalrelix.pro.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page of messages. Gson fills the list as an ArrayList, which the callers rely on.
 */
public class MensagensResponse {

    @SerializedName("Mensagens")
    public List<Mensagem> mensagens;

    public List<Mensagem> getMensagens() {
        return mensagens;
    }
}
