package app.callbacks;

/**
 * Shrunk name of ZapMessagesCallback; declares no members of its own.
 */
public interface MarkerCallbackA extends ZapMessagesCallback {

}
