package app.callbacks;

/**
 * The listing screen's name for MarkerCallbackH, the type the listing adapter holds.
 */
public interface OnListingDeleteListener extends MarkerCallbackH {
}
