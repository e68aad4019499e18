package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. What answered an ad request; no ad network answers here. */
public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
