/*
 * Result contract for an activate or deactivate request. Success echoes the requested flag and the
 * listing code, so the receiver can update that one listing.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.AtivacaoAnunciosResponse;

/**
 * Reports the outcome of turning a listing on or off, with the listing code and the requested state.
 */
public interface AdActivationCallback {
    void onActivationSuccess(AtivacaoAnunciosResponse response, boolean active, int codImovel);

    void showActivationError(String message);
}
