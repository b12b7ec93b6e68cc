// Stand-in for the Facebook SDK: nobody is logged in to Facebook here, so there is no profile.
package com.facebook;

public class Profile {
    public static Profile getCurrentProfile() {
        return null;
    }
}
