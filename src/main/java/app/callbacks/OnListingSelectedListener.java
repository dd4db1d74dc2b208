package app.callbacks;

/**
 * The listing screen's name for MarkerCallbackI, the type the listing adapter holds.
 */
public interface OnListingSelectedListener extends MarkerCallbackI {
}
