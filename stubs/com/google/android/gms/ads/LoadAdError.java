package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. Why an ad did not load: here always "no fill" (code 3). */
public class LoadAdError extends AdError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
