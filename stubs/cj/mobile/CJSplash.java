// Stand-in for the CJ mobile ad SDK (cj.mobile, closed, not served): called members only. It loads and
// shows no ad: a load answers with its error callback (no fill).
package cj.mobile;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

public class CJSplash {

    public boolean isOnLoad;
    private CJSplashListener listener;

    public void loadAd(Context context, String slotId, int width, int height, CJSplashListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> listener.onError("-1", "no ad fill"));
    }

    public int getEcpm() {
        return 0;
    }

    public boolean isValid() {
        return isOnLoad;
    }

    public void showAd(Activity activity, ViewGroup container) {
        if (listener != null) {
            listener.onError("-1", "no ad loaded");
        }
    }

    public void destroy() {
        listener = null;
    }
}
