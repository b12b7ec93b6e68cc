// Stand-in for the Facebook SDK: receives the result broadcast of a call to the Facebook app and
// reports it as a success or, when the extras carry an error, a failure.
package com.facebook;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookBroadcastReceiver extends BroadcastReceiver {
    public static final String CALL_ID = "com.facebook.platform.protocol.CALL_ID";
    public static final String ACTION = "com.facebook.platform.protocol.PROTOCOL_ACTION";
    public static final String ERROR = "com.facebook.platform.status.ERROR_TYPE";

    @Override
    public void onReceive(Context context, Intent intent) {
        String appCallId = intent.getStringExtra(CALL_ID);
        String action = intent.getStringExtra(ACTION);
        Bundle extras = intent.getExtras();
        if (appCallId == null || action == null || extras == null) {
            return;
        }
        if (extras.containsKey(ERROR)) {
            onFailedAppCall(appCallId, action, extras);
        } else {
            onSuccessfulAppCall(appCallId, action, extras);
        }
    }

    protected void onSuccessfulAppCall(String appCallId, String action, Bundle extras) {
    }

    protected void onFailedAppCall(String appCallId, String action, Bundle extras) {
    }
}
