// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase.database), which no
// registry here serves: an unchanging copy of one node of the in-memory tree. For a query its
// children come in the query's order.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The last segment of the node's path; null at the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * Null when the node is absent; otherwise a String, Long, Double, Boolean, a
     * Map&lt;String, Object&gt; or, for children keyed 0..n, a List&lt;Object&gt;.
     */
    public Object getValue() {
        return ValueMapper.toPlain(node);
    }

    /** The node as the given class: a wrapper type, String, List, Map or a bean. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(ValueMapper.toPlain(node), valueType);
    }

    /** The node at a path below this one ("a/b" allowed); it may not exist. */
    public DataSnapshot child(String path) {
        if (path == null) {
            throw new NullPointerException("Can't pass null for argument 'path' in child()");
        }
        Object current = node;
        String last = key;
        for (String segment : DatabaseReference.segments(path)) {
            current = current instanceof Map ? ((Map<?, ?>) current).get(segment) : null;
            last = segment;
        }
        return new DataSnapshot(last, current);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
