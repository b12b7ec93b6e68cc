// Stand-in for Firebase Auth: the signed-in account, with a uid made from its e-mail.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String email;
    private final String name;

    FirebaseUser(String email, String name) {
        this.email = email;
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return name;
    }

    public String getUid() {
        return "uid" + Integer.toHexString(email.hashCode());
    }

    public String getProviderId() {
        return "firebase";
    }
}
