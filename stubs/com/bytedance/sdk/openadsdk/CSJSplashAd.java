// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk, closed, not served): called members
// only. It loads and shows no ad: every request answers with its onError / load-fail callback.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface CSJSplashAd {
    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);
        void onSplashAdClick(CSJSplashAd ad);
        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    View getSplashView();

    void hideSkipButton();

    void setSplashAdListener(SplashAdListener listener);
}
