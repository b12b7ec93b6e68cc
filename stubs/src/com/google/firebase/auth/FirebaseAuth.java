// Stand-in for Firebase Auth (the sign-in service, which can't be had here): one signed-in
// account per process; a listener is registered once, and told on add, on sign-in and on
// sign-out, on the main looper.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();
    private final List<AuthStateListener> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
        tell(listener);
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        listeners.remove(listener);
    }

    /** What the sign-in screen does once the account is given. */
    public void signIn(String email, String name) {
        currentUser = new FirebaseUser(email, name);
        tellAll();
    }

    public void signOut() {
        currentUser = null;
        tellAll();
    }

    private void tellAll() {
        for (AuthStateListener l : new ArrayList<>(listeners)) tell(l);
    }

    private void tell(final AuthStateListener listener) {
        main.post(() -> {
            if (listeners.contains(listener)) listener.onAuthStateChanged(this);
        });
    }
}
