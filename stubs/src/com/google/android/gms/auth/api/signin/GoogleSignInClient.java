// Stand-in for Google Sign-In: the client handle the app keeps.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInClient {
}
