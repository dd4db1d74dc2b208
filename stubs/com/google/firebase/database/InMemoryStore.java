// Part of the stand-in for Firebase Realtime Database (com.google.firebase.database), which no
// registry here serves: the in-memory tree and its listener registrations. After every write each
// registration's view is computed again and, where it changed, its events are posted to the main
// Looper (value: onDataChange; child: onChildAdded / onChildChanged / onChildRemoved).
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class InMemoryStore {

    private static final class Registration {
        final Query query;
        final Object listener;
        /** A child registration (a listener may implement both listener interfaces). */
        final boolean child;
        boolean active = true;
        /** Value listeners: the last view delivered. */
        Object lastView;
        /** Child listeners: the children last delivered, in query order. */
        LinkedHashMap<String, Object> lastChildren = new LinkedHashMap<>();

        Registration(Query query, Object listener, boolean child) {
            this.query = query;
            this.listener = listener;
            this.child = child;
        }
    }

    private Object root;
    private final List<Registration> registrations = new ArrayList<>();

    // ---- writes

    synchronized void write(List<String> path, Object value) {
        put(path, ValueMapper.toTree(value, System.currentTimeMillis()));
        dispatch();
    }

    synchronized void update(List<String> base, Map<String, Object> update) {
        long now = System.currentTimeMillis();
        Map<List<String>, Object> writes = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            List<String> path = new ArrayList<>(base);
            path.addAll(DatabaseReference.segments(e.getKey()));
            writes.put(path, ValueMapper.toTree(e.getValue(), now));
        }
        // Writes run in map order, so when one path lies under another, the later one wins;
        // Firebase's updateChildren instead throws when one update path is an ancestor of another.
        for (Map.Entry<List<String>, Object> w : writes.entrySet()) {
            put(w.getKey(), w.getValue());
        }
        dispatch();
    }

    @SuppressWarnings("unchecked")
    private void put(List<String> path, Object tree) {
        if (path.isEmpty()) {
            root = tree;
            return;
        }
        if (!(root instanceof Map)) {
            if (tree == null) {
                return;
            }
            root = new TreeMap<String, Object>(ValueMapper.KEY_ORDER);
        }
        // Walk down, making objects where needed; remember the parents to prune empty ones.
        List<Map<String, Object>> parents = new ArrayList<>();
        Map<String, Object> node = (Map<String, Object>) root;
        for (int i = 0; i < path.size() - 1; i++) {
            parents.add(node);
            Object next = node.get(path.get(i));
            if (!(next instanceof Map)) {
                if (tree == null) {
                    return;
                }
                next = new TreeMap<String, Object>(ValueMapper.KEY_ORDER);
                node.put(path.get(i), next);
            }
            node = (Map<String, Object>) next;
        }
        String last = path.get(path.size() - 1);
        if (tree == null) {
            node.remove(last);
        } else {
            node.put(last, tree);
        }
        // A node left with no children no longer exists, up to the root.
        for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
            parents.get(i).remove(path.get(i));
            node = parents.get(i);
        }
        if (((Map<String, Object>) root).isEmpty()) {
            root = null;
        }
    }

    // ---- reads

    private Object get(List<String> path) {
        Object node = root;
        for (String segment : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(segment) : null;
        }
        return node;
    }

    /** The query's view of the tree: a copy, with a query's children filtered and in its order. */
    private Object view(final Query query) {
        Object node = ValueMapper.copy(get(query.path));
        if (query.isDefault() || !(node instanceof Map)) {
            return query.hasEqualTo && !(node instanceof Map) ? null : node;
        }
        @SuppressWarnings("unchecked")
        final Map<String, Object> children = (Map<String, Object>) node;
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, Object> e : children.entrySet()) {
            if (!query.hasEqualTo || matches(orderValue(e.getValue(), query), query.equalToValue)) {
                keys.add(e.getKey());
            }
        }
        Collections.sort(keys, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int byValue = query.orderByChild == null ? 0
                        : ValueMapper.compareValues(orderValue(children.get(a), query), orderValue(children.get(b), query));
                return byValue != 0 ? byValue : ValueMapper.KEY_ORDER.compare(a, b);
            }
        });
        LinkedHashMap<String, Object> ordered = new LinkedHashMap<>();
        for (String key : keys) {
            ordered.put(key, children.get(key));
        }
        return ordered.isEmpty() ? null : ordered;
    }

    private static Object orderValue(Object child, Query query) {
        if (query.orderByChild == null) {
            return null;
        }
        Object value = child;
        for (String segment : DatabaseReference.segments(query.orderByChild)) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(segment) : null;
        }
        return value instanceof Map ? null : value;
    }

    private static boolean matches(Object value, Object wanted) {
        if (wanted instanceof String) {
            return wanted.equals(value);
        }
        return value instanceof Number && ((Number) value).doubleValue() == ((Number) wanted).doubleValue();
    }

    private static String keyOf(Query query) {
        return query.path.isEmpty() ? null : query.path.get(query.path.size() - 1);
    }

    private static LinkedHashMap<String, Object> childrenOf(Object view) {
        LinkedHashMap<String, Object> children = new LinkedHashMap<>();
        if (view instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) view).entrySet()) {
                children.put((String) e.getKey(), e.getValue());
            }
        }
        return children;
    }

    // ---- listeners

    synchronized void addValueListener(final Query query, final ValueEventListener listener, boolean single) {
        final Registration reg = new Registration(query, listener, false);
        if (single) {
            // Delivered once, with the data as it is when the event runs.
            post(new Runnable() {
                @Override
                public void run() {
                    DataSnapshot snapshot;
                    synchronized (InMemoryStore.this) {
                        snapshot = new DataSnapshot(keyOf(query), view(query));
                    }
                    listener.onDataChange(snapshot);
                }
            });
            return;
        }
        reg.lastView = view(query);
        registrations.add(reg);
        postValue(reg, reg.lastView);
    }

    synchronized void addChildListener(Query query, ChildEventListener listener) {
        Registration reg = new Registration(query, listener, true);
        registrations.add(reg);
        LinkedHashMap<String, Object> children = childrenOf(view(query));
        postChildEvents(reg, new LinkedHashMap<String, Object>(), children);
        reg.lastChildren = children;
    }

    synchronized void removeListener(Query query, Object listener, boolean child) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration reg = registrations.get(i);
            boolean sameQuery = query.isDefault() ? reg.query.path.equals(query.path) : reg.query.sameSpec(query);
            if (reg.listener == listener && reg.child == child && sameQuery) {
                reg.active = false;
                registrations.remove(i);
            }
        }
    }

    private void dispatch() {
        // Events go out in registration order, so a value listener added before a child listener
        // hears of a write first; Firebase raises the value events of a change after its child
        // events.
        for (Registration reg : new ArrayList<>(registrations)) {
            Object newView = view(reg.query);
            if (!reg.child) {
                if (!equal(newView, reg.lastView)) {
                    reg.lastView = newView;
                    postValue(reg, newView);
                }
            } else {
                LinkedHashMap<String, Object> children = childrenOf(newView);
                postChildEvents(reg, reg.lastChildren, children);
                reg.lastChildren = children;
            }
        }
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private void postValue(final Registration reg, Object view) {
        final DataSnapshot snapshot = new DataSnapshot(keyOf(reg.query), view);
        post(new Runnable() {
            @Override
            public void run() {
                if (reg.active) {
                    ((ValueEventListener) reg.listener).onDataChange(snapshot);
                }
            }
        });
    }

    private void postChildEvents(final Registration reg, Map<String, Object> before, Map<String, Object> after) {
        final ChildEventListener listener = (ChildEventListener) reg.listener;
        for (final Map.Entry<String, Object> e : before.entrySet()) {
            if (!after.containsKey(e.getKey())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (reg.active) {
                            listener.onChildRemoved(new DataSnapshot(e.getKey(), e.getValue()));
                        }
                    }
                });
            }
        }
        String previous = null;
        // This stub never calls onChildMoved: a child whose position changes gets only
        // onChildChanged, or no event if its value is equal, while Firebase also sends
        // onChildMoved for ordered queries.
        for (final Map.Entry<String, Object> e : after.entrySet()) {
            final String previousKey = previous;
            previous = e.getKey();
            final boolean added = !before.containsKey(e.getKey());
            if (!added && equal(before.get(e.getKey()), e.getValue())) {
                continue;
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (!reg.active) {
                        return;
                    }
                    DataSnapshot snapshot = new DataSnapshot(e.getKey(), e.getValue());
                    if (added) {
                        listener.onChildAdded(snapshot, previousKey);
                    } else {
                        listener.onChildChanged(snapshot, previousKey);
                    }
                }
            });
        }
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }
}
