/*
 * Listener for an EnvioAnuncioResponse whose error method carries a message plus an
 * imagesUploadError flag.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.EnvioAnuncioResponse;

public interface EnvioAnuncioCallback {
    void onEnvioAnuncioSuccess(EnvioAnuncioResponse response);

    void onEnvioAnuncioError(String message, boolean imagesUploadError);
}
