/*
 * Result contract for a postal-code lookup: the parsed address answer on success, display text on
 * failure.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.AnuncieCepResponse;

/**
 * Receives the address found for a postal code, or the error message of the lookup.
 */
public interface CepCallback {
    void onAnuncieCepSuccess(AnuncieCepResponse response);

    void onAnuncieCepError(String message);
}
