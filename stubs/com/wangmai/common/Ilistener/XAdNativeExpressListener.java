// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.Ilistener;

import android.view.View;

public interface XAdNativeExpressListener {
    void onAdRequest();
    void onNoAd(String error);
    void onRenderSuccess(View view, int width, int height);
    void onADIsVideo(boolean isVideo);
    void onExposure();
    void onClick();
    void onAdClose();
}
