// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;
import android.os.Bundle;

import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.PtgAdvertData;

public interface PtgRewardVideoAd {
    interface RewardAdInteractionListener {
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoStart();
        void onVideoPause();
        void onVideoResume();
        void onVideoProgressUpdate(long current, long total);
        void onVideoComplete();
        void onVideoError(int code, String msg);
        void onSkippedVideo();
        void onRewardVerify(boolean verify, Bundle extra);
        void onRenderError(AdError error);
    }

    PtgAdvertData getAdvertData();
    double getEcpm();
    boolean isReady();
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);
    void showRewardVideoAd(Activity activity);
    void notifyBidLoss(AdBidLossReason reason);
    void destroy();
}
