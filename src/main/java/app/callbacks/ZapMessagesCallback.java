/*
 * Result contract for the marketing message list: the messages as a mutable ArrayList, or error
 * text.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.Mensagem;

import java.util.ArrayList;

/**
 * Receives the ZAP marketing message list, or the error message of the request.
 */
public interface ZapMessagesCallback {
    void showMessages(ArrayList<Mensagem> messages);

    void onError(String error);
}
