package app.callbacks;

/**
 * Shrunk name of PasswordRequestCallback; declares no members of its own.
 */
public interface MarkerCallbackO extends PasswordRequestCallback {

}
