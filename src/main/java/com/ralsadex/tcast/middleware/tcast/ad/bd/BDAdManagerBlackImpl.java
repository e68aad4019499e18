/*
 * Stands in for a splash ad manager that never shows an ad. It is a lazily created singleton whose
 * loadAndShowSplashAd loads nothing and only reports a no-ad error to the caller's listener. The
 * error is delivered through a main-looper Handler, so it reaches the listener on the main thread
 * after the call has returned.
 */
package com.ralsadex.tcast.middleware.tcast.ad.bd;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

/**
 * @ClassName BD广告黑名单空实现
 */

public class BDAdManagerBlackImpl extends TCastBaseAdManager {

    /**
     * Volatile so the double-checked getInstance never hands out a partly built object; it is set
     * once and never cleared.
     */
    private static volatile BDAdManagerBlackImpl mInstance = null;
    /**
     * Bound to the main looper, so posted runnables run on the UI thread whichever thread calls
     * in.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private BDAdManagerBlackImpl() {
    }

    public static BDAdManagerBlackImpl getInstance() {
        if (mInstance == null) {
            synchronized (BDAdManagerBlackImpl.class) {
                if (mInstance == null) {
                    mInstance = new BDAdManagerBlackImpl();
                }
            }
        }
        return mInstance;
    }


    @Override
    public void loadAndShowSplashAd(Activity activity, final ViewGroup container, View skipContainer,
                                    TextView tickView,
                                    final TCastAdManager.TCastSplashADListener tCastSplashADListener, int adWidth,
                                    int adHeight, Handler handler) {
        // Posting instead of calling directly keeps the failure asynchronous, so onNoAD arrives
        // after loadAndShowSplashAd returns; every other argument, including the caller's handler,
        // is ignored.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tCastSplashADListener != null) {
                    // Fixed code -1010 and fixed message; with a null listener the posted runnable
                    // does nothing.
                    TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单");

                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }
        });
    }
}
