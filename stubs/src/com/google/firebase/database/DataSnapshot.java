// Stand-in for the Firebase Realtime Database client: the data at one path when an event fired.
package com.google.firebase.database;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Tree.Node node;

    DataSnapshot(DatabaseReference ref, Tree.Node node) {
        this.ref = ref;
        this.node = node;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public <T> T getValue(Class<T> type) {
        return node == null || !type.isInstance(node.value) ? null : type.cast(node.value);
    }
}
