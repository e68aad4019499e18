package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. Hears an ad load's outcome: here always onError with no fill. */
public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
