// Stand-in for Firebase Authentication's FirebaseAuthException (com.google.firebase.auth), a
// sign-in service no registry here serves: why a sign-in task failed (ERROR_USER_NOT_FOUND,
// ERROR_WRONG_PASSWORD).
package com.google.firebase.auth;

/**
 * Extends Exception directly here, whereas the library's class extends FirebaseException, so a
 * catch of FirebaseException misses this one.
 */
public class FirebaseAuthException extends Exception {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
