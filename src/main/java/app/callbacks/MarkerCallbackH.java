package app.callbacks;

/**
 * Shrunk name of OnListingDeleteListener, which extends it; the listing adapter calls it.
 */
public interface MarkerCallbackH {
    void confirmDelete(int codImovel);

}
