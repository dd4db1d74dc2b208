/*
 * Listener that receives an Anuncio with its photo URLs as strings, or an error message.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.Anuncio;

import java.util.List;

public interface AnuncioCallback {
    void onAnuncioPhotosReceived(Anuncio anuncio, List<String> photos);

    void onAnuncioError(String message);
}
