/*
 * Result contract for the client home summary request: the parsed answer on success, display text
 * on failure.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.HomeClienteResponse;

/**
 * Receives the home screen summary of the client, or the error message of the request.
 */
public interface HomeClienteCallback {
    void onHomeClienteSuccess(HomeClienteResponse response);

    void onHomeClienteError(String message);
}
