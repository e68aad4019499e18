// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ExpressInterstitialAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
    }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    public void setRequestParameters(RequestParameters parameters) { }

    public void setBidFloor(int floor) { }

    public void load() {
        ExpressInterstitialListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onNoAd(BaiduNativeManager.NO_AD, "no ad fill"));
        }
    }

    public boolean isReady() { return false; }

    public String getECPMLevel() { return ""; }

    public void show(Activity activity) {
        if (listener != null) {
            listener.onADExposureFailed();
        }
    }

    public void biddingSuccess(Map<String, ?> params, BiddingListener listener) { }

    public void biddingFail(Map<String, ?> params, BiddingListener listener) { }

    public void destroy() { }
}
