package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads (play-services-ads, not served here): no ad is ever filled. The reward of a rewarded ad. */
public interface RewardItem {
    int getAmount();

    String getType();
}
