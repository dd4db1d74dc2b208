/*
 * Result contract for fetching one marketing message: its parsed answer, or the text to show.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.MensagemResponse;

/**
 * Receives one ZAP marketing message, or the error message of the request.
 */
public interface ZapMessageCallback {
    void showMensagem(MensagemResponse response);

    void showError(String message);
}
