/*
 * Answers every ad request with "no ad" and never contacts the ad SDK. Both load entry points post
 * a failure to the caller's listener on the main thread. The splash path reports onNoAD and the
 * video path reports onLoadError, each with code -1010. getInstance lazily builds a single shared
 * instance.
 */
package com.ralsadex.tcast.middleware.tcast.ad.csj;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

public class CSJAdManagerBlackImpl extends TCastBaseAdManager {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile CSJAdManagerBlackImpl mInstance;
    private Handler mHandler;

    private CSJAdManagerBlackImpl() {
        // Bound to the main looper, so the failure callbacks below run on the UI thread whichever
        // thread made the request.
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static CSJAdManagerBlackImpl getInstance() {
        if (null == mInstance) {
            synchronized (CSJAdManagerBlackImpl.class) {
                if (null == mInstance) {
                    mInstance = new CSJAdManagerBlackImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void loadAndShowSplashAd(@NonNull Activity activity, @NonNull ViewGroup container, @Nullable View skipView,
                                    @Nullable TextView tickView,
                                    @Nullable TCastAdManager.TCastSplashADListener tCastSplashADListener,
                                    int singlePreDownloadPutTimeout, int singleLoadTimeout, @NonNull Handler mainHandler) {
        // 黑名单直接回调没有广告
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Because the call is posted rather than made directly, the listener hears back
                // only after the load method has returned. A null listener makes the request a
                // silent no-op.
                if (tCastSplashADListener != null) {
                    TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单");
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }
        });
    }



    @Override
    public void fetchVideoAd(@NonNull Activity activity, int adCount, @Nullable TCastAdManager.TCastVideoAdListener tCastVideoAdListener) {
        // 黑名单直接回调没有广告
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (tCastVideoAdListener != null) {
                    tCastVideoAdListener.onLoadError(-1010, "云端已下发黑名单");
                }
            }
        });

    }
}
