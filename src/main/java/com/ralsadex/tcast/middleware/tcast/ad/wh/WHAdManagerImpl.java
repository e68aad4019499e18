package com.ralsadex.tcast.middleware.tcast.ad.wh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.IShowAd;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

/**
 * Splash ad manager of the Wanhui (WH) platform. Its SDK is not in this build, so every request is
 * answered with a no-ad error on the main thread; the views, prices and handler are not used.
 */
public class WHAdManagerImpl extends TCastBaseAdManager {
    private static volatile WHAdManagerImpl mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private WHAdManagerImpl() {
    }

    public static WHAdManagerImpl getInstance() {
        if (mInstance == null)
            synchronized (WHAdManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new WHAdManagerImpl();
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
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(new TCastAdManager.TCastAdError(-1011, "WH SDK unavailable"));
                }
            }
        });
    }

    /**
     * Interstitial of the WH platform: with no SDK nothing is shown, so iShowAd is never called
     * and the daily cap is not used up.
     */
    public void requestInteractTemplateAD(Activity activity, IShowAd iShowAd) {
    }
}
