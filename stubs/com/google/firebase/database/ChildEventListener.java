// Stand-in for Firebase Realtime Database's ChildEventListener (com.google.firebase.database),
// which no registry here serves. previousChildName is the key of the child before this one in the
// query's order, null for the first.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}
