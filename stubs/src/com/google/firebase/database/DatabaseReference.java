// Stand-in for the Firebase Realtime Database client's reference to one path of the tree.
package com.google.firebase.database;

/**
 * Unlike the Firebase client, child checks no key characters, writes return no Task, and values
 * are kept as the objects given rather than converted.
 */
public class DatabaseReference {
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    private final FirebaseDatabase db;
    private final String path;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(db, path.isEmpty() ? name : path + "/" + name);
    }

    public DatabaseReference push() {
        return child(db.tree.pushKey());
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    public DatabaseReference getRef() {
        return this;
    }

    public void setValue(Object value) {
        db.tree.write(path, value, null, this);
    }

    public void setValue(Object value, CompletionListener listener) {
        db.tree.write(path, value, listener, this);
    }

    public void removeValue() {
        db.tree.write(path, null, null, this);
    }

    public void removeValue(CompletionListener listener) {
        db.tree.write(path, null, listener, this);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        db.tree.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ChildEventListener listener) {
        db.tree.removeListener(path, listener);
    }

    @Override
    public String toString() {
        return "local:/" + path;
    }
}
