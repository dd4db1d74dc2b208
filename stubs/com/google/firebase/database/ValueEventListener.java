// Stand-in for Firebase Realtime Database's ValueEventListener (com.google.firebase.database),
// which no registry here serves.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /**
     * Never called by this stub; Firebase calls it when the server cancels the listener.
     */
    void onCancelled(DatabaseError error);
}
