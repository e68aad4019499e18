// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.appsdkdex.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wangmai.common.Ilistener.XAdNativePotListener;
import com.wangmai.common.bean.WMAdSlot;
import com.wangmai.common.nativepot.WMVideoListener;
import com.wangmai.common.nativepot.WMVideoOption;

public class WMAdNativePot {
    public WMAdNativePot(WMAdSlot slot, XAdNativePotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd("no ad fill"));
    }

    /**
     * The player of a video ad.
     */
    public static final class VideoHolder {
        public View getVideoView() {
            return null;
        }
    }

    public VideoHolder buildVideoView(WMVideoOption option, WMVideoListener listener) {
        listener.onError("no video");
        return new VideoHolder();
    }

    public int getECPM() { return -1; }

    public void destroy() { }
}
