// Stand-in for Google Sign-In (a sign-in service, which can't be had here); sign-in goes
// through AuthUI's stand-in.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;

public class GoogleSignIn {
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }
}
