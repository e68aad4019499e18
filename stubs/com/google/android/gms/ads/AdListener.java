package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. Hears an ad load's outcome: here always onAdFailedToLoad with no fill. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded() {
    }
}
