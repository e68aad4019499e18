// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import android.view.View;

import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;

/**
 * A template ad (feed or banner) the SDK renders into its own view.
 */
public interface PtgNativeExpressAd {
    interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismiss();
        void onRenderSuccess(View view);
        void onRenderFail(AdError error);
    }

    double getEcpm();
    boolean isReady();
    void setAdInteractionListener(AdInteractionListener listener);
    void render();
    View getExpressAdView();
    void notifyBidLoss(AdBidLossReason reason);
    void destroy();
}
