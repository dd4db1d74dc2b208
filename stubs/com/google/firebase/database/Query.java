// Stand-in for Firebase Realtime Database's Query (com.google.firebase.database), which no registry
// here serves. orderByChild orders the children by one of their own children (Firebase order:
// null, false, true, numbers, strings, objects; then by key); equalTo keeps the children whose
// ordering child equals the value (a String matches String children, a double matches numeric
// ones, such as a Long 123 for 123.0). Listeners are called on the main thread, posted to the main
// Looper as the real client does: under Robolectric they run when the main looper is idled.
package com.google.firebase.database;

import android.util.Log;

import java.util.Collections;
import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    final String orderByChild;
    final boolean hasEqualTo;
    final Object equalToValue;

    Query(FirebaseDatabase database, List<String> path, String orderByChild, boolean hasEqualTo, Object equalToValue) {
        this.database = database;
        this.path = Collections.unmodifiableList(path);
        this.orderByChild = orderByChild;
        this.hasEqualTo = hasEqualTo;
        this.equalToValue = equalToValue;
    }

    public Query orderByChild(String path) {
        if (path == null) {
            throw new NullPointerException("Key can't be null");
        }
        if (orderByChild != null) {
            throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        }
        DatabaseReference.segments(path);
        return new Query(database, this.path, path, hasEqualTo, equalToValue);
    }

    public Query equalTo(String value) {
        return withEqualTo(value);
    }

    public Query equalTo(double value) {
        return withEqualTo(value);
    }

    private Query withEqualTo(Object value) {
        if (hasEqualTo) {
            throw new IllegalArgumentException("Query: equalTo was already set");
        }
        return new Query(database, path, orderByChild, true, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.store.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.store.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.store.addChildListener(this, listener);
        return listener;
    }

    /**
     * Removes the listener from this query; on a plain reference (no orderBy/equalTo) from every
     * query at this path.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.store.removeListener(this, listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.store.removeListener(this, listener, true);
    }

    /** Everything is in memory already, so this only logs. */
    public void keepSynced(boolean keepSynced) {
        Log.d("FirebaseDatabase", "keepSynced(" + keepSynced + ") " + DatabaseReference.join(path));
    }

    boolean isDefault() {
        return orderByChild == null && !hasEqualTo;
    }

    boolean sameSpec(Query other) {
        return path.equals(other.path) && eq(orderByChild, other.orderByChild)
                && hasEqualTo == other.hasEqualTo && eq(equalToValue, other.equalToValue);
    }

    private static boolean eq(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
