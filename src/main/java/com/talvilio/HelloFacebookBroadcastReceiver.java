package com.talvilio;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookBroadcastReceiver;

//berisi method untuk merespon panggilan aplikasi Facebook sukses/tidak sukses, untuk cek hanya lewat Logcat

public class HelloFacebookBroadcastReceiver extends FacebookBroadcastReceiver {
    /**
     * Only logs to Logcat under the "HelloFacebook" tag; action and extras are ignored.
     */
    @Override
    protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {
        Log.d("HelloFacebook", "Photo uploaded by call " + appCallId + " succeeded.");
    }

    /**
     * Failures are logged the same way and are not retried or shown to the player.
     */
    @Override
    protected void onFailedAppCall(String appCallId, String action, Bundle extras) {
        Log.d("HelloFacebook", "Photo uploaded by call " + appCallId + " failed.");
    }
}
