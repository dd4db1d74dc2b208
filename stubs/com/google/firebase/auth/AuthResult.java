// Stand-in for Firebase Authentication's AuthResult (com.google.firebase.auth), a sign-in service
// no registry here serves: the result of a successful sign-in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
