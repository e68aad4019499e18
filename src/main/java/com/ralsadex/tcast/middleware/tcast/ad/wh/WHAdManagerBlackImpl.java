package com.ralsadex.tcast.middleware.tcast.ad.wh;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

/**
 * Splash ad manager used while the WH platform is on the cloud blacklist. Every request is answered
 * with a no-ad error on the main thread.
 */
public class WHAdManagerBlackImpl extends TCastBaseAdManager {
    private static volatile WHAdManagerBlackImpl mInstance;
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private WHAdManagerBlackImpl() {
    }

    public static WHAdManagerBlackImpl getInstance() {
        if (mInstance == null)
            synchronized (WHAdManagerBlackImpl.class) {
                if (mInstance == null) {
                    mInstance = new WHAdManagerBlackImpl();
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
                    tCastSplashADListener.onNoAD(new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单"));
                }
            }
        });
    }
}
