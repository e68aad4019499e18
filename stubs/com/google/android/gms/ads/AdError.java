package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. Why an ad did not load or show. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
