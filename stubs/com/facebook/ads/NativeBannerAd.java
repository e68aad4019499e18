package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. A native banner ad; none is ever loaded, so the app's cached one stays empty. */
public class NativeBannerAd {
    public void destroy() {
    }
}
