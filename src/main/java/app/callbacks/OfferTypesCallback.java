/*
 * Single-method contract that delivers the loaded offer types; there is no error path to
 * implement.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.Oferta;

import java.util.List;

/**
 * Receives the offer types; failures are not reported.
 */
public interface OfferTypesCallback {
    void onOfertaSuccess(List<Oferta> list);
}
