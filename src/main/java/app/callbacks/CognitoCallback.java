/*
 * Listener that receives a CognitoResponse on success, or an error message otherwise.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.CognitoResponse;

public interface CognitoCallback {
    void onCognitoSuccess(CognitoResponse response);

    void onCognitoError(String message);
}
