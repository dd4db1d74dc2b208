/*
 * Result contract for a lead-message delete: nothing on success, text on failure.
 */
package app.callbacks;

/**
 * Reports the outcome of deleting lead messages.
 */
public interface DeleteLeadMessagesCallback {
    void onDeleteSuccess();

    void onDeleteError(String error);
}
