package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. A native ad's assets; since no ad loads, the app never receives one, and an ad it builds
 * itself has no assets.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /** A picture of the ad. */
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    /** The ad's main media. */
    public interface MediaContent {
        Drawable getMainImage();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();

    public abstract void destroy();
}
