package app.callbacks;

/**
 * Shrunk name of DeleteLeadMessagesCallback; declares no members of its own.
 */
public interface MarkerCallbackU extends DeleteLeadMessagesCallback {

}
