package app.callbacks;

/**
 * Shrunk name of OnListingSelectedListener, which extends it; the listing adapter calls it.
 */
public interface MarkerCallbackI {
    void openListing(int codImovel, String statusImovel, String analyticsLabel);

}
