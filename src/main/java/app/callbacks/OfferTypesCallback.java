package app.callbacks;

import br.com.jalrelix.pro.model.Oferta;

import java.util.List;

/**
 * Receives the offer types; the error carries no message.
 */
public interface OfferTypesCallback {
    void onOfertaSuccess(List<Oferta> list);

    void onOfertaError();
}
