// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.appsdkdex.ads;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.wangmai.common.Ilistener.XAdSplashListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdSplashad {
    private final XAdSplashListener listener;

    public WMAdSplashad(WMAdSlot slot, XAdSplashListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd("no ad fill"));
    }

    public int getECPM() { return -1; }

    public void show(ViewGroup container) {
        listener.onNoAd("no ad loaded");
    }

    public void destroy() { }
}
