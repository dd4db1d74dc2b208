/*
 * Result contract for removing a listing. Success carries the server answer; failure carries only
 * the fact.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.ExcluirAnunciosResponse;

/**
 * Reports the outcome of deleting a listing; the error carries no message.
 */
public interface DeleteAdCallback {
    void onDeleteSuccess(ExcluirAnunciosResponse response);

    void showDeleteError();
}
