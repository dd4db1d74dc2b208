/*
 * Result contract for loading property groupings: the whole parsed answer on success, displayable
 * text on failure.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.AgrupamentosSubtiposResponse;

/**
 * Receives the property groupings with their subtypes, or the error message of the request.
 */
public interface GroupingsCallback {
    void onAgrupamentosSubtiposSuccess(AgrupamentosSubtiposResponse response);

    void onAgrupamentosSubtiposError(String message);
}
