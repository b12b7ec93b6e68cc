// Stand-in for the Facebook SDK: photos to share.
package com.facebook.share.model;

import java.util.List;

public class SharePhotoContent extends ShareContent {
    public static class Builder {
        public Builder setPhotos(List<SharePhoto> photos) {
            return this;
        }

        public SharePhotoContent build() {
            return new SharePhotoContent();
        }
    }
}
