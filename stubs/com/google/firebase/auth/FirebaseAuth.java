// Stand-in for Firebase Authentication's FirebaseAuth (com.google.firebase.auth), a sign-in service
// no registry here serves. E-mail/password accounts are whatever the other side (a test, the
// start code) registers with registerAccount; signing in checks them, in memory. The returned Task
// (play-services-tasks) is already complete; its listeners run on the main thread.
package com.google.firebase.auth;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FirebaseAuth {
    private static final String TAG = "FirebaseAuth";
    private static FirebaseAuth instance;

    /** e-mail (lower case: the service ignores an address's case) -> {password, uid} */
    private static final Map<String, String[]> accounts = new HashMap<>();

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** Stand-in hook: the account the other side holds (replaces one with the same e-mail). */
    public static synchronized void registerAccount(String email, String password, String uid) {
        accounts.put(email.toLowerCase(Locale.ROOT), new String[]{password, uid});
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email == null || email.isEmpty() || password == null || password.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        String[] account;
        synchronized (FirebaseAuth.class) {
            account = accounts.get(email.toLowerCase(Locale.ROOT));
        }
        if (account == null) {
            Log.d(TAG, "signInWithEmailAndPassword: no account " + email);
            // The library fails an unknown e-mail with FirebaseAuthInvalidUserException and a
            // wrong password with FirebaseAuthInvalidCredentialsException, both subclasses of
            // FirebaseAuthException; here both failures are the base class, so a check for either
            // subclass never matches.
            source.setException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        } else if (!account[0].equals(password)) {
            Log.d(TAG, "signInWithEmailAndPassword: wrong password for " + email);
            source.setException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        } else {
            final FirebaseUser user = new FirebaseUser(account[1], email, null);
            currentUser = user;
            Log.d(TAG, "signInWithEmailAndPassword: signed in " + email + " as " + user.getUid());
            source.setResult(new AuthResult() {
                @Override
                public FirebaseUser getUser() {
                    return user;
                }
            });
        }
        return source.getTask();
    }

    public synchronized void signOut() {
        Log.d(TAG, "signOut");
        currentUser = null;
    }
}
