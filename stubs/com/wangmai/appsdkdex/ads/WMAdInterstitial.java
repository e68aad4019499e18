// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.appsdkdex.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.wangmai.common.Ilistener.XAdInterstitialListener;
import com.wangmai.common.bean.WMAdSlot;

public class WMAdInterstitial {
    private final XAdInterstitialListener listener;

    public WMAdInterstitial(WMAdSlot slot, XAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAd("no ad fill"));
    }

    public void show(Activity activity) {
        listener.onNoAd("no ad loaded");
    }

    public int getECPM() { return -1; }

    public void destroy() { }
}
