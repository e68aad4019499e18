// Stand-in for the Umeng social share SDK (com.umeng.umsdk:share-core, not served here). No share
// service is reached from here: share() starts and then reports an error to the callback, so the
// caller's failure path runs.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private Object media;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction withMedia(Object media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        callback.onError(platform, new UnsupportedOperationException(
                "no share service for " + platform + (media == null ? "" : " (" + media.getClass().getSimpleName() + ")")));
    }
}
