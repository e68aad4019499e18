// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class RewardVideoAd {

    public interface RewardVideoAdListener {
        void onAdShow();
        void onAdClick();
        void onAdClose(float playScale);
        void onAdFailed(String msg);
        void onVideoDownloadSuccess();
        void onVideoDownloadFailed();
        void playCompletion();
        void onAdSkip(float playScale);
        void onRewardVerify(boolean rewarded);
        void onAdLoaded();
    }

    private final RewardVideoAdListener listener;

    public RewardVideoAd(Context context, String adPlaceId, RewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void setBidFloor(int floor) { }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed("no ad fill"));
    }

    public boolean isReady() { return false; }

    public String getECPMLevel() { return ""; }

    public void show() {
        listener.onAdFailed("no ad loaded");
    }

    public void biddingSuccess(Map<String, ?> params, BiddingListener listener) { }

    public void biddingFail(Map<String, ?> params, BiddingListener listener) { }
}
