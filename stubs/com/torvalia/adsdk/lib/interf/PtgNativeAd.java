// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import android.view.View;
import android.view.ViewGroup;

import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.PtgAdvertData;

import java.util.List;

/**
 * A self-rendered ad: the app draws its material and registers the views.
 */
public interface PtgNativeAd {
    interface AdInteractionListener {
        void onAdShow();
        void onAdClicked();
    }

    PtgAdvertData getAdvertData();
    double getEcpm();
    void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener);
    void notifyBidLoss(AdBidLossReason reason);
    void destroy();
}
