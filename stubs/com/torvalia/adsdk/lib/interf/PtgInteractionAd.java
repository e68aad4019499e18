// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import android.app.Activity;

import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.PtgAdvertData;

public interface PtgInteractionAd {
    interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
        void onAdDismiss();
        void onRenderError(AdError error);
    }

    PtgAdvertData getAdvertData();
    double getEcpm();
    boolean isReady();
    void setAdInteractionListener(AdInteractionListener listener);
    void showInteractionAd(Activity activity);
    void notifyBidLoss(AdBidLossReason reason);
    void destroy();
}
