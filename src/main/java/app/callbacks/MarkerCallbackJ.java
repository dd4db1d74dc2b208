package app.callbacks;

/**
 * Shrunk name of GroupingsCallback; declares no members of its own.
 */
public interface MarkerCallbackJ extends GroupingsCallback {

}
