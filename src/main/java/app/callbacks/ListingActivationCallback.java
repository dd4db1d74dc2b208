package app.callbacks;

/**
 * The listing screen's name for AdActivationCallback.
 */
public interface ListingActivationCallback extends AdActivationCallback {
}
