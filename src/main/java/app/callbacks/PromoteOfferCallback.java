/*
 * Result contract for changing an offer type: the server's status answer on success, text
 * otherwise.
 */
package app.callbacks;

import app.model.response.ResponseStatusResponse;

/**
 * Reports the outcome of changing a listing's offer type.
 */
public interface PromoteOfferCallback {
    void onPromoverDespromoverSuccess(ResponseStatusResponse response);

    void onPromoverDespromoverError(String message);
}
