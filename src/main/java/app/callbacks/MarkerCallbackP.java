package app.callbacks;

/**
 * Shrunk name of HomeClienteCallback; declares no members of its own.
 */
public interface MarkerCallbackP extends HomeClienteCallback {

}
