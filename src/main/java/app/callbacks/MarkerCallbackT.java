package app.callbacks;

/**
 * Shrunk name of LeadMessagesCallback; declares no members of its own.
 */
public interface MarkerCallbackT extends LeadMessagesCallback {

}
