// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BiddingInfo;
import com.huawei.hms.ads.HwAds;

public class SplashView extends FrameLayout {

    public static class SplashAdLoadListener {
        public void onAdLoaded() {
        }

        public void onAdFailedToLoad(int errorCode) {
        }

        public void onAdDismissed() {
        }
    }

    public SplashView(Context context) {
        super(context);
    }

    public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
        HwAds.answerNoAd(listener::onAdFailedToLoad);
    }

    public void setAdDisplayListener(SplashAdDisplayListener listener) {
    }

    public BiddingInfo getBiddingInfo() {
        return null;
    }

    public void destroyView() {
    }
}
