/*
 * Wraps the asynchronous Firebase e-mail sign-in and reports the result through the two loading
 * callbacks, starting chat notifications first when they are enabled.
 */
package app.firebase;

import app.callbacks.LoadingCallback;
import app.utils.AppUtils;

import com.google.firebase.auth.FirebaseAuth;

import timber.log.Timber;

/**
 * Signs the operator in to Firebase (chat) with e-mail and password. The callback hears
 * showLoading when the sign-in worked and hideLoading when it failed.
 */
public final class FirebaseAuthHelper {

    private FirebaseAuthHelper() {
    }

    public static void signIn(String email, String password, final LoadingCallback callback) {
        Timber.d("FirebaseAuthHelper:signIn");
        // Returns at once. The listener runs later on the main thread, and the callback is held
        // until then.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // With chat notifications switched on, the push token is stored again and the
                // room listener is started for the signed-in user.
                if (AppUtils.getBooleanPref("receivedNotification")) {
                    ChatChildListener.saveToken();
                }
                callback.showLoading();
            } else {
                // The failure cause is only logged; the callback receives no detail.
                Timber.e(task.getException());
                callback.hideLoading();
            }
        });
    }
}
