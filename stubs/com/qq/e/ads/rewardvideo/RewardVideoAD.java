// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class RewardVideoAD {

    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onError(AdError.noFill()));
    }

    public int getECPM() {
        return -1;
    }

    public boolean isValid() {
        return false;
    }

    public void sendWinNotification(Map<String, Object> map) {
    }

    public void showAD(Activity activity) {
        listener.onError(AdError.noFill());
    }
}
