// Stand-in for Firebase Authentication's FirebaseUser (com.google.firebase.auth), a sign-in service
// no registry here serves: the signed-in account (uid and e-mail as registered; no display name is
// set for e-mail/password accounts, so it is null).
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;

    FirebaseUser(String uid, String email, String displayName) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
