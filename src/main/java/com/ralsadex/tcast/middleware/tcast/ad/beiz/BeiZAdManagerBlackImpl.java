/*
 * Stands in for a splash ad manager that never shows an ad. It is a lazily created singleton whose
 * loadAndShowSplashAd requests nothing and only reports a no-ad error to the caller's listener.
 * The error is posted to a main-looper Handler, so the listener hears it on the main thread after
 * the call has returned.
 */
package com.ralsadex.tcast.middleware.tcast.ad.beiz;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;

public class BeiZAdManagerBlackImpl extends TCastBaseAdManager {

    /**
     * Volatile so the double-checked getInstance never returns a partly built object; set once and
     * never cleared.
     */
    private static volatile BeiZAdManagerBlackImpl mInstance = null;
    /**
     * Main-looper handler, so the posted error runs on the UI thread whatever thread the caller
     * uses.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private BeiZAdManagerBlackImpl() {
    }

    public static BeiZAdManagerBlackImpl getInstance(){
        if(mInstance == null){
            synchronized (BeiZAdManagerBlackImpl.class){
                if(mInstance == null){
                    mInstance = new BeiZAdManagerBlackImpl();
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
        // Posting keeps onNoAD asynchronous, after loadAndShowSplashAd returns; all other
        // arguments, the caller's handler included, are unused.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(tCastSplashADListener != null) {
                    // Fixed code -1010 and fixed message; nothing happens if the listener is null.
                    TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(-1010, "云端已下发黑名单");
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }
        });
    }

}
