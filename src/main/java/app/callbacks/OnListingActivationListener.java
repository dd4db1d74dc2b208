package app.callbacks;

/**
 * The listing screen's name for MarkerCallbackG, the type the listing adapter holds.
 */
public interface OnListingActivationListener extends MarkerCallbackG {
}
