// Stand-in for Firebase Remote Config's FirebaseRemoteConfigFetchException
// (com.google.firebase.remoteconfig), which no registry here serves: why a fetch task failed.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, unlike Firebase's, which derives from FirebaseException.
 */
public class FirebaseRemoteConfigFetchException extends Exception {
    public FirebaseRemoteConfigFetchException(String message) {
        super(message);
    }
}
