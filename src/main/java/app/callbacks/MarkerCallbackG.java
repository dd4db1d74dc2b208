package app.callbacks;

/**
 * Shrunk name of OnListingActivationListener, which extends it; the listing adapter calls it.
 */
public interface MarkerCallbackG {
    void setListingActive(int codImovel, boolean status);

}
