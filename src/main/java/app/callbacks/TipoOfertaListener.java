package app.callbacks;

/**
 * The filter screen's name for OfferTypesCallback.
 */
public interface TipoOfertaListener extends OfferTypesCallback {
}
