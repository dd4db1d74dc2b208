package app.callbacks;

/**
 * Shrunk name of ZapMessageCallback; declares no members of its own.
 */
public interface MarkerCallbackS extends ZapMessageCallback {

}
