package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. One ad request (it carries nothing). */
public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
