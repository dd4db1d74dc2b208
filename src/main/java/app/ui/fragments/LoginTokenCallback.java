/*
 * Forwards the chat sign-in result to LoginFragment: showLoading sets hasChat before opening
 * MainActivity, while hideLoading opens it unchanged.
 */
package app.ui.fragments;

import app.callbacks.LoadingCallback;

public class LoginTokenCallback implements LoadingCallback {
    public final LoginFragment fragment;

    public LoginTokenCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void showLoading() {
        fragment.hasChat = true;
        fragment.openMainActivity();
    }

    @Override
    public void hideLoading() {
        fragment.openMainActivity();
    }
}
