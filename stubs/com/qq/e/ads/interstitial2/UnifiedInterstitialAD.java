// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedInterstitialAD {

    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.listener = listener;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(AdError.noFill()));
    }

    public void loadFullScreenAD() {
        loadAD();
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void show() {
        listener.onNoAD(AdError.noFill());
    }

    public void showFullScreenAD(Activity activity) {
        listener.onNoAD(AdError.noFill());
    }

    public void destroy() {
    }
}
