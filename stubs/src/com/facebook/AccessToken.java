// Stand-in for the Facebook SDK: nobody is logged in to Facebook here, so there is no token.
package com.facebook;

import java.util.Set;

public class AccessToken {
    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return java.util.Collections.emptySet();
    }
}
