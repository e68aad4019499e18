/*
 * Wraps the fusion SDK's SplashAd behind the TCastBaseAdManager methods as a lazily created
 * singleton. init registers the app with BeiZis, using a controller whose every capability check
 * returns the stored ad_custom_switch value. loadAndShowSplashAd builds a SplashAd, loads it at
 * the container's size in dip, and wires its callbacks. On load they set mHasLoadSplashAd and
 * message the caller's handler; they also track whether the ad is on screen, update the countdown
 * view and forward events to the caller's listener. The caller then checks hasLoadSplashAd, shows
 * the ad with showSplashAd and drops it with releaseSplashAd.
 */
package com.ralsadex.tcast.middleware.tcast.ad.beiz;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beizi.fusion.BeiZiCustomController;
import com.beizi.fusion.BeiZis;
import com.beizi.fusion.SplashAd;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

/**
 * 倍智
 */
public class BeiZAdManagerImpl extends TCastBaseAdManager {

    /**
     * Volatile for the double-checked locking in getInstance; created once and never reset.
     */
    private static volatile BeiZAdManagerImpl sInstance = null;
    private static final String SPLASH_ID = "105011";
    private static final String APP_ID = "20953";

    private SplashAd splashAd;
    /**
     * Set by onAdLoaded and cleared by both showSplashAd and releaseSplashAd.
     */
    private boolean mHasLoadSplashAd;
    /**
     * True from onAdShown until the first dismissal; it guards onSplashAdDismissed so that each
     * shown ad is dismissed once.
     */
    private boolean mIsSplashAdShow = false;

    private BeiZAdManagerImpl() {
    }

    public static BeiZAdManagerImpl getInstance() {
        if (sInstance == null) {
            synchronized (BeiZAdManagerImpl.class) {
                if (sInstance == null) {
                    sInstance = new BeiZAdManagerImpl();
                }
            }
        }
        return sInstance;
    }

    /**
     * Called from onAdClosed and from the delayed runnable after a click. For example, on a click
     * followed 50 ms later by a close, the close empties the container and notifies the listener,
     * and at 100 ms the runnable finds the flag false and returns. A close before onAdShown does
     * nothing.
     */
    private void onSplashAdDismissed(ViewGroup container, final TCastAdManager.TCastSplashADListener tCastSplashADListener) {
        if (!mIsSplashAdShow) {
            return;
        }
        if (container != null) {
            container.removeAllViews();
        }
        mIsSplashAdShow = false;
        if (tCastSplashADListener != null) {
            tCastSplashADListener.onADDismissed();
        }
    }

    @Override
    public void loadAndShowSplashAd(Activity activity, final ViewGroup container, View skipContainer,
                                    final TextView tickView,
                                    final TCastAdManager.TCastSplashADListener tCastSplashADListener, int adWidth,
                                    final int adHeight, final Handler handler) {
        // The anonymous listener captures this call's container, tickView, caller listener and
        // handler, and a later load replaces splashAd along with those bindings.
        splashAd = new SplashAd(activity, null, SPLASH_ID, new com.beizi.fusion.AdListener() {

            @Override
            public void onAdLoaded() {
                Log.i("TCastAdBeiZ", "onAdLoaded");
                mHasLoadSplashAd = true;
                // This is the only load signal: empty message 3 on the caller's handler, which
                // must not be null; the caller's listener gets no load callback.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onAdShown() {
                Log.i("TCastAdBeiZ", "onAdShown");
                mIsSplashAdShow = true;
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADPresent();
                    // The display report is sent only when a listener is present.
                    CommonUtil.BIReport_Button_Click("beizi开屏广告-展示成功", null);
                }
            }

            @Override
            public void onAdFailedToLoad(int i) {

                Log.i("TCastAdBeiZ", "onAdFailedToLoad:" + i);

                // The SDK supplies only an int code, which is passed through as the error code
                // with an empty message.
                TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(i, "");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }

            @Override
            public void onAdClosed() {
                Log.i("TCastAdBeiZ", "onAdClosed");
                onSplashAdDismissed(container, tCastSplashADListener);
            }

            @Override
            public void onAdTick(long millisUnitFinished) {
                Log.i("TCastAdBeiZ", "onAdTick millisUnitFinished == " + millisUnitFinished);
                // The value is converted with unit 1000 and shown as that number followed by "s",
                // while the listener receives the raw milliseconds.
                long second = ConvertUtils.millis2TimeSpan(millisUnitFinished, 1000);
                if (tickView != null) {
                    tickView.setText( second + "s");
                }
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADTick(millisUnitFinished);
                }
            }

            @Override
            public void onAdClicked() {
                Log.i("TCastAdBeiZ", "onAdClick");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADClicked();
                }
                // A click is followed by a dismissal 100 ms later through the caller's handler, on
                // that handler's thread; if onAdClosed comes first, the runnable becomes a no-op.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onSplashAdDismissed(container, tCastSplashADListener);
                    }
                }, 100);
            }

        }, adHeight);
        int bzZoneWidth = 0;
        int bzZoneHeight = 0;
        // The sizes are the container's current pixel size converted to dip, so the container must
        // not be null. A container that has not been laid out yet reports 0 for both, and loadAd
        // then receives 0 by 0.
        bzZoneWidth = CommonUtil.px2dip(container.getContext(), container.getWidth());
        bzZoneHeight = CommonUtil.px2dip(container.getContext(), container.getHeight());
        splashAd.loadAd(bzZoneWidth, bzZoneHeight);
        // The click-eye listener is attached after loadAd and only logs.
        splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {
            @Override
            public void onSplashClickEyeAnimationFinish() {
                Log.i("TCastAdBeiZ", "onSplashClickEyeAnimationFinish");
            }

            @Override
            public void isSupportSplashClickEye(boolean b) {
                Log.i("TCastAdBeiZ", "isSupportSplashClickEye isSupport == " + b);
            }
        });
    }

    @Override
    public boolean hasLoadSplashAd() {
        return mHasLoadSplashAd;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, View skipContainer,
                             TextView tickView,
                             TCastAdManager.TCastSplashADListener tCastSplashADListener, int adSlotId) {
        // Cleared before showing, so hasLoadSplashAd reports false once the ad is on screen. This
        // requires a SplashAd from loadAndShowSplashAd, since splashAd is null before it and after
        // releaseSplashAd.
        mHasLoadSplashAd = false;
        splashAd.show(container);
    }

    /**
     * Drops the reference to splashAd, so a new load is needed before the next show.
     */
    @Override
    public void releaseSplashAd() {
        // Clearing the flag as well makes hasLoadSplashAd report false until the next onAdLoaded.
        splashAd = null;
        mHasLoadSplashAd = false;
    }

    @Override
    public void init(Context context) {
        Log.i("TCastAdBeiZ", "bei zi init");
        // Read once per init and captured by the controller, so later changes to the preference
        // are not seen by this controller.
        final boolean isCanUse = ShareData.getShareBooleanData("ad_custom_switch", true);
        // Every capability check answers with the same flag; with the default true, location,
        // Wi-Fi state, phone state, OAID and GAID are all allowed.
        BeiZis.init(context, APP_ID, new BeiZiCustomController() {
            @Override
            public boolean isCanUseLocation() {
                return isCanUse;
            }

            @Override
            public boolean isCanUseWifiState() {
                return isCanUse;
            }

            @Override
            public boolean isCanUsePhoneState() {
                return isCanUse;
            }

            @Override
            public boolean isCanUseOaid() {
                return isCanUse;
            }

            @Override
            public boolean isCanUseGaid() {
                return isCanUse;
            }
        });
    }
}
