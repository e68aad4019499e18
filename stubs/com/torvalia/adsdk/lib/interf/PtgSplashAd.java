// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.AdBidLossReason;

public interface PtgSplashAd {
    interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdSkip();
        void onAdDismiss();
    }

    double getEcpm();
    boolean isReady();
    void setAdInteractionListener(AdInteractionListener listener);
    void showSplashAd(ViewGroup container);
    void notifyBidLoss(AdBidLossReason reason);
    void destroy();
}
