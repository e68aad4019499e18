/*
 * Implements the ad manager so that every ad request ends with a no-ad result. Each entry point
 * posts a task to a main-thread handler, and that task reports failure to the supplied listener,
 * or does nothing if the listener is null. Callbacks therefore arrive later on the main thread and
 * never inside the call itself, the same asynchronous timing as a real load. Every argument except
 * the listener is ignored, and the class is reached as a lazily created singleton.
 */
package com.ralsadex.tcast.middleware.tcast.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

public class GDTAdManagerBlackImpl extends TCastBaseAdManager {

    /**
     * volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile GDTAdManagerBlackImpl mInstance;
    private Handler mHandler;

    private GDTAdManagerBlackImpl() {
        // Bound to the main looper, so every posted result runs on the UI thread whichever thread
        // called in.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static GDTAdManagerBlackImpl getInstance() {
        if (mInstance == null) {
            synchronized (GDTAdManagerBlackImpl.class) {
                if (mInstance == null) {
                    mInstance = new GDTAdManagerBlackImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void loadAndShowSplashAd(Activity activity, ViewGroup adContainer, View skipView, TextView tickDataView, final TCastAdManager.TCastSplashADListener tCastSplashADListener, int skipType, int fetchDelay, Handler splashHandler) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tCastSplashADListener != null) {
                    // The splash path reports a TCastAdError with code -1010 and a fixed message,
                    // while the fetch methods below call onNoAd with no error details at all.
                    TCastAdManager.TCastAdError adError = new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单");
                    tCastSplashADListener.onNoAD(adError);
                }
            }
        });
    }

    @Override
    public void fetchMovieModelPosAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
    }

    @Override
    public void fetchBannerAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
    }

    @Override
    public void fetchBigAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
    }

    @Override
    public void fetchSmallAd(Context context, int adCount, int adWidth, final TCastAdManager.AdListener adListener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
    }
}
