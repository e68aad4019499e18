package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. Hears a native ad's load; its media is never downloaded. */
public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
