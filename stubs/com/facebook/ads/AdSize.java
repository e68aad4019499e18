package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. A banner's height. */
public enum AdSize {
    BANNER_HEIGHT_50
}
