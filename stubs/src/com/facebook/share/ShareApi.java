// Stand-in for the Facebook SDK: a direct share posts the content like the share dialog does.
package com.facebook.share;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

public class ShareApi {
    public static void share(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        ShareDialog.post(content, callback);
    }
}
