// Stand-in for Firebase Realtime Database's FirebaseDatabase (com.google.firebase.database), which
// no registry here serves: one in-memory tree shared by the whole process, with value and child
// listeners called on the main thread (posted to the main Looper) when the data they watch
// changes.
package com.google.firebase.database;

import android.util.Log;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    final InMemoryStore store = new InMemoryStore();

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    /** The tree lives in memory for the life of the process, so this only logs. */
    public void setPersistenceEnabled(boolean isEnabled) {
        // The library throws DatabaseException when this is called after the instance is first
        // used; this stub never throws, whatever the order.
        Log.d("FirebaseDatabase", "setPersistenceEnabled(" + isEnabled + ")");
    }
}
