package app.callbacks;

/**
 * The offer type screen's name for PromoteOfferCallback.
 */
public interface PromoverDespromoverCallback extends PromoteOfferCallback {
}
