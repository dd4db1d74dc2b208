/*
 * Result contract for fetching a single lead message: the parsed answer, or text to show.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.MensagemResponse;

/**
 * Receives one lead message, or the error message of the request.
 */
public interface LeadMessageCallback {
    void showMensagem(MensagemResponse response);

    void showError(String message);
}
