// Stand-in for the Facebook SDK: Facebook login can't be had here, so no login ever completes.
package com.facebook.login;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager manager, FacebookCallback<LoginResult> callback) {
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
    }
}
