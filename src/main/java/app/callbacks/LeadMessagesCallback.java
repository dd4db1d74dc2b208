/*
 * Result contract for one page of lead messages: the list as a mutable ArrayList, or error text.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.Mensagem;

import java.util.ArrayList;

/**
 * Receives a page of lead messages, or the error message of the request.
 */
public interface LeadMessagesCallback {
    void onMessagesLoaded(ArrayList<Mensagem> messages);

    void onLoadError(String error);
}
