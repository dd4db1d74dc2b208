// Stand-in for Firebase Realtime Database's DatabaseReference (com.google.firebase.database), which
// no registry here serves: a path in the process-wide in-memory tree. Writes apply at once; the
// returned Task is already complete.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, false, null);
    }

    /** A reference below this one; the path may hold several segments ("a/b/c"). */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(segments(pathString));
        return new DatabaseReference(database, childPath);
    }

    /**
     * Replaces the node with the value: a Map, List, String, Boolean, number or bean; null
     * deletes it. ServerValue.TIMESTAMP anywhere in it becomes the current time.
     */
    public Task<Void> setValue(Object value) {
        database.store.write(path, value);
        return Tasks.forResult(null);
    }

    /** Sets each entry at its path below this node ("a/b" allowed), leaving other children. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        database.store.update(path, update);
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "memory://" + join(path);
    }

    static List<String> segments(String pathString) {
        List<String> segments = new ArrayList<>();
        for (String segment : pathString.split("/")) {
            if (!segment.isEmpty()) {
                ValueMapper.validateKey(segment);
                segments.add(segment);
            }
        }
        return segments;
    }

    static String join(List<String> path) {
        return "/" + String.join("/", path);
    }
}
