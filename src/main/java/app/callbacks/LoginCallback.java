/*
 * Result contract for sign-in: the parsed login answer, or the message to show.
 */
package app.callbacks;

import br.com.jalrelix.pro.model.LoginResponse;

/**
 * Reports the outcome of signing in.
 */
public interface LoginCallback {
    void onLoginSuccess(LoginResponse response);

    void onLoginError(String message);
}
