// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.Ilistener;

import android.os.Bundle;

public interface XAdRewardVideoListener {
    void onAdRequest();
    void onNoAd(String error);
    void onAdLoad();
    void onExposure();
    void onClick();
    void onRewarded(boolean rewarded, Bundle extra);
    void onVideoComplete();
    void onVideoError(String error);
    void onAdClose();
}
