package app.callbacks;

/**
 * The listing screen's name for DeleteAdCallback.
 */
public interface ListingDeletionCallback extends DeleteAdCallback {
}
