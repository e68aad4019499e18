// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.Ilistener;

public interface XAdSplashListener {
    void onAdRequest();
    void onNoAd(String error);
    void onExposure();
    void onClick();
    void onAdDismissed();
    void onAdZoomOut();
    void onAdZoomOutClick();
    void onAdZoomOutDismissed();
}
