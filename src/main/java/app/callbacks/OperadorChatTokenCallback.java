/*
 * Listener that receives an OperadorChatTokenResponse on success, or an error message string
 * otherwise.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.OperadorChatTokenResponse;

public interface OperadorChatTokenCallback {
    void onChatTokenReceived(OperadorChatTokenResponse response);

    void onChatTokenError(String message);
}
