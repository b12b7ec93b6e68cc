// Stand-in for the Firebase Realtime Database client: a failed operation (the in-memory tree
// never fails one).
package com.google.firebase.database;

public class DatabaseError {
    public DatabaseException toException() {
        return new DatabaseException("database error");
    }
}
