// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.provider;

import com.torvalia.adsdk.lib.interf.PtgInteractionAd;
import com.torvalia.adsdk.lib.interf.PtgNativeAd;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.interf.PtgRewardVideoAd;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdError;

import java.util.List;

public interface PtgAdNative {
    interface InteractionExpressAdListener {
        void onError(AdError error);
        void onInteractionAdLoad(PtgInteractionAd ad);
    }

    interface RewardVideoAdListener {
        void onError(AdError error);
        void onRewardVideoAdLoad(PtgRewardVideoAd ad);
    }

    interface NativeExpressAdListener {
        void onError(AdError error);
        void onNativeExpressAdLoad(List<PtgNativeExpressAd> ads);
    }

    interface SplashAdListener {
        void onError(AdError error);
        void onSplashAdLoad(PtgSplashAd ad);
    }

    interface NativeAdListener {
        void onError(AdError error);
        void onNativeAdLoad(List<PtgNativeAd> ads);
    }
}
