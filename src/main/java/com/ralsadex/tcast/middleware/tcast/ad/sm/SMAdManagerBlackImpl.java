/*
 * Singleton splash-ad manager that never loads an ad. Each loadAndShowSplashAd call answers the
 * listener's onNoAD with error code -1010 and a fixed message, and ignores the activity, views,
 * pass label, price and handler arguments. The callback is posted to a main-looper Handler, so it
 * runs later on the main thread and never inside the caller's own frame.
 */
package com.ralsadex.tcast.middleware.tcast.ad.sm;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

public class SMAdManagerBlackImpl extends TCastBaseAdManager {
    private static volatile SMAdManagerBlackImpl mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private SMAdManagerBlackImpl() {}
    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static SMAdManagerBlackImpl getInstance() {
        if(mInstance == null)
            synchronized (SMAdManagerBlackImpl.class) {
                if(mInstance == null) {
                    mInstance = new SMAdManagerBlackImpl();
                }
            }
        return mInstance;
    }

    @Override
    public void loadAndShowSplashAd(Activity activity, ViewGroup viewGroup, View default_view, TextView tv_pass,
                                    TCastAdManager.TCastSplashADListener tCastSplashADListener, int reqBestAd, int minPriceCent, Handler handler) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(tCastSplashADListener != null) {
                    TCastAdManager.TCastAdError error = new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单");
                    tCastSplashADListener.onNoAD(error);
                }
            }
        });
    }
}
