/*
 * Result contract for loading listing pages, plus a refresh hook that the receiver implements.
 * Success delivers the page's summaries; failure delivers only text.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.ResumoImovel;

import java.util.List;

/**
 * Receives a page of the operator's listings, or the error message of the request; refresh asks
 * for the first page again.
 */
public interface ListingsCallback {
    void onListingsLoaded(List<ResumoImovel> listings);

    void showListingsError(String message);

    void refresh();
}
