// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;

public class RewardAd {

    public RewardAd(Context context, String adId) {
    }

    public void loadAd(AdParam param, RewardAdLoadListener listener) {
        HwAds.answerNoAd(listener::onRewardAdFailedToLoad);
    }

    public boolean isLoaded() {
        return false;
    }

    public void show(Activity activity, RewardAdStatusListener listener) {
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void destroy() {
    }
}
