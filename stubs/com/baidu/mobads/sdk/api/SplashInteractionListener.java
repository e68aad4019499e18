// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();
    void onAdFailed(String msg);
    void onAdPresent();
    void onAdExposed();
    void onAdDismissed();
    void onAdClick();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onLpClosed();
    void onAdSkip();
}
