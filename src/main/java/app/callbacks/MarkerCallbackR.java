package app.callbacks;

/**
 * Shrunk name of LeadMessageCallback; declares no members of its own.
 */
public interface MarkerCallbackR extends LeadMessageCallback {

}
