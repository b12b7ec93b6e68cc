// Stand-in for the Facebook SDK (a sign-in and sharing service, which can't be had here): the
// holder that activity results are handed to.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
