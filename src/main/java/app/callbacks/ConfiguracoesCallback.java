/*
 * Listener that receives a ConfiguracoesResponse when it arrives, or a message string on error.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.ConfiguracoesResponse;

public interface ConfiguracoesCallback {
    void onConfiguracoesReceived(ConfiguracoesResponse response);

    void onConfiguracoesError(String message);
}
