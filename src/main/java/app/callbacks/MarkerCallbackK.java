package app.callbacks;

/**
 * Shrunk name of CepCallback; declares no members of its own.
 */
public interface MarkerCallbackK extends CepCallback {

}
