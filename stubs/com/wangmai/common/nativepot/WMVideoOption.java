// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.common.nativepot;

public class WMVideoOption {
    public void setAutoPlay(boolean autoPlay) { }
    public void setSilence(boolean silence) { }
}
