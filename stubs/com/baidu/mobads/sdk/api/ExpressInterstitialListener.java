// Stand-in for the Baidu Mobads SDK (com.baidu.mobads.sdk.api, closed, not served): called members only.
// It loads and shows no ad: every request answers with its no-ad callback, so the mediation core moves on.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();
    void onAdFailed(int code, String msg);
    void onNoAd(int code, String msg);
    void onADExposed();
    void onADExposureFailed();
    void onAdClick();
    void onAdClose();
    void onAdCacheSuccess();
    void onAdCacheFailed();
    void onVideoDownloadSuccess();
    void onVideoDownloadFailed();
    void onLpClosed();
}
