// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void showAd(ViewGroup container) {
        listener.onNoAD(AdError.noFill());
    }

    public void showFullScreenAd(ViewGroup container) {
        fetchAdOnly();
    }
}
