/*
 * Listener that receives a LocalidadeResponse on success, or a message on error.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.LocalidadeResponse;

public interface LocalidadeCallback {
    void onLocalidadeReceived(LocalidadeResponse response);

    void onLocalidadeError(String message);
}
