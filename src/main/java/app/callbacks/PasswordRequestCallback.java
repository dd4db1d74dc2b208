/*
 * Result contract with no payload on success and display text on failure.
 */
package app.callbacks;

/**
 * Reports the outcome of a password recovery request.
 */
public interface PasswordRequestCallback {
    void showSuccess();

    void showError(String message);
}
