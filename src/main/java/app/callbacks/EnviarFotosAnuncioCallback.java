/*
 * Listener for a photo-send result whose error method carries no message, unlike the other
 * callbacks here.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.EnvioFotosAnuncioResponse;

public interface EnviarFotosAnuncioCallback {
    void onEnviarFotosAnuncioSuccess(EnvioFotosAnuncioResponse response);

    void onEnviarFotosAnuncioError();
}
