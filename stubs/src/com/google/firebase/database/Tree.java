// Stand-in for the Firebase Realtime Database: the in-memory tree behind FirebaseDatabase.
// Every write is applied at once; listener events and completions are posted to the main
// looper, as the real client delivers them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Unlike the real database, nothing outlasts the process, onChildMoved and onCancelled are never
 * called, and previousChildName is always null.
 */
class Tree {
    /** A node is never changed once in the tree; a write puts new nodes along its path. */
    static final class Node {
        final Object value;
        final TreeMap<String, Node> children;

        Node(Object value, TreeMap<String, Node> children) {
            this.value = value;
            this.children = children;
        }
    }

    private static final class Registration {
        final String path;
        final ChildEventListener listener;

        Registration(String path, ChildEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    private Node root = null;
    private final List<Registration> registrations = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private long lastPushTime;
    private int pushCounter;

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    Node get(String path) {
        Node n = root;
        for (String s : segments(path)) {
            if (n == null) return null;
            n = n.children.get(s);
        }
        return n;
    }

    /** Keys sort in the order they were made. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        if (now == lastPushTime) {
            pushCounter++;
        } else {
            lastPushTime = now;
            pushCounter = 0;
        }
        // Real push IDs are twenty characters ending in random ones; these are a dash, thirteen
        // millisecond digits and a four-digit counter.
        return String.format("-%013d%04d", now, pushCounter);
    }

    void write(String path, Object value, final DatabaseReference.CompletionListener done, final DatabaseReference ref) {
        List<Runnable> events = new ArrayList<>();
        for (final Registration r : registrations) {
            collect(r, childrenOf(r.path), events);
        }
        root = replace(root, segments(path), 0, value);
        for (Runnable e : events) e.run();
        if (done != null) {
            main.post(() -> done.onComplete(null, ref));
        }
    }

    private TreeMap<String, Node> childrenOf(String path) {
        Node n = get(path);
        return n == null ? new TreeMap<>() : new TreeMap<>(n.children);
    }

    /** Queues, for one listener, a task that compares its children before and after the write. */
    private void collect(final Registration r, final Map<String, Node> before, List<Runnable> events) {
        events.add(() -> {
            Map<String, Node> after = childrenOf(r.path);
            for (Map.Entry<String, Node> e : before.entrySet()) {
                if (!after.containsKey(e.getKey())) {
                    post(r, e.getKey(), e.getValue(), 'r');
                } else if (after.get(e.getKey()) != e.getValue()) {
                    // Any write under a child builds new nodes, so rewriting an equal value still
                    // reports a change here, which the real client does not do.
                    post(r, e.getKey(), after.get(e.getKey()), 'c');
                }
            }
            for (Map.Entry<String, Node> e : after.entrySet()) {
                if (!before.containsKey(e.getKey())) {
                    post(r, e.getKey(), e.getValue(), 'a');
                }
            }
        });
    }

    private void post(final Registration r, final String key, final Node node, final char kind) {
        main.post(() -> {
            if (!registrations.contains(r)) return;
            String childPath = r.path.isEmpty() ? key : r.path + "/" + key;
            DataSnapshot snap = new DataSnapshot(new DatabaseReference(FirebaseDatabase.getInstance(), childPath), node);
            if (kind == 'a') r.listener.onChildAdded(snap, null);
            else if (kind == 'c') r.listener.onChildChanged(snap, null);
            else r.listener.onChildRemoved(snap);
        });
    }

    private static Node replace(Node at, String[] segs, int i, Object value) {
        if (i == segs.length) {
            return value == null ? null : new Node(value, new TreeMap<>());
        }
        TreeMap<String, Node> kids = at == null ? new TreeMap<>() : new TreeMap<>(at.children);
        Node child = replace(kids.get(segs[i]), segs, i + 1, value);
        if (child == null) kids.remove(segs[i]);
        else kids.put(segs[i], child);
        if (kids.isEmpty()) return null;
        return new Node(null, kids);
    }

    void addListener(String path, ChildEventListener listener) {
        Registration r = new Registration(path, listener);
        registrations.add(r);
        for (Map.Entry<String, Node> e : childrenOf(path).entrySet()) {
            post(r, e.getKey(), e.getValue(), 'a');
        }
    }

    void removeListener(String path, ChildEventListener listener) {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            Registration r = registrations.get(i);
            if (r.listener == listener && r.path.equals(path)) registrations.remove(i);
        }
    }
}
