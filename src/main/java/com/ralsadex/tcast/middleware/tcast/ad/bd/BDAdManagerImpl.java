/*
 * Wraps the ad SDK's SplashAd behind the TCastBaseAdManager methods as a lazily created singleton.
 * init builds and initialises the SDK config, then applies the stored ad_custom_switch preference
 * to the SDK's permission settings. loadAndShowSplashAd creates a new SplashAd and starts loading.
 * Its listener forwards present, click, dismiss and failure events to the caller's
 * TCastSplashADListener, and on load it sets mHasLoadSplashAd and messages the caller's handler.
 * The caller then checks hasLoadSplashAd, puts the ad into a container with showSplashAd, and
 * destroys it with releaseSplashAd.
 */
package com.ralsadex.tcast.middleware.tcast.ad.bd;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.baidu.mobads.sdk.api.BDDialogParams;
import com.baidu.mobads.sdk.api.MobadsPermissionSettings;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

public class BDAdManagerImpl extends TCastBaseAdManager {
    private static final String TAG = "TCastAdBD";

    /** 开屏广告id */
    public static final String AD_ID_SPLASH_AD_BD = "7744884";

    /**
     * Volatile for the double-checked locking in getInstance; created once and never reset.
     */
    private static volatile BDAdManagerImpl mInstance = null;

    /** 开屏广告 */
    private SplashAd mSplashAd;

    /**
     * Set only by onADLoaded and cleared only by showSplashAd.
     */
    private boolean mHasLoadSplashAd;

    private BDAdManagerImpl() {
    }

    public static BDAdManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (BDAdManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new BDAdManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void loadAndShowSplashAd(Activity activity, ViewGroup container, View skipContainer,
                                    TextView tickView,
                                    final TCastAdManager.TCastSplashADListener tCastSplashADListener,
                                    int adWidth,
                                    int adHeight, Handler handler) {

        RequestParameters requestParameters = new RequestParameters.Builder()
                .addExtra("timeout", String.valueOf(adHeight)) // 开屏超时时间
                .build();

        /** 创建开屏广告实例 */
        mSplashAd = new SplashAd(activity, AD_ID_SPLASH_AD_BD, requestParameters, new SplashInteractionListener() {
            /**广告展示成功回调 */
            @Override
            public void onAdPresent() {
                Log.d(TAG, "onAdPresent");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADPresent();
                }
            }

            @Override
            public void onLpClosed() {
                // Closing the landing page is also reported as a dismissal, so a listener can
                // receive onADDismissed both from here and from onAdDismissed.
                Log.d(TAG, "onLpClosed");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onAdDismissed() {
                Log.d(TAG, "onAdDismissed");
                /** 广告被关闭 */
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADClicked();
                }
            }

            // Both cache callbacks only log; they change no state and never reach the listener.
            @Override
            public void onAdCacheSuccess() {
                Log.d(TAG, "onAdCacheSuccess");
            }

            @Override
            public void onAdFailed(String s) {
                Log.d(TAG, "onAdFailed " + s);
                // The SDK failure gives only a message string, so it is reported with the fixed
                // code 10 and that text.
                TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(10, s);
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }

            @Override
            public void onAdCacheFailed() {
                Log.d(TAG, "onAdCacheFailed");
            }

            @Override
            public void onAdExposed() {
                /** 广告曝光回调 */
            }

            @Override
            public void onADLoaded() {
                Log.d(TAG, "onADLoaded");
                /** 广告加载成功回调 */
                mHasLoadSplashAd = true;
                // The listener is not told about a successful load; the only signal is empty
                // message 3 on the caller-supplied handler, which therefore must not be null.
                handler.sendEmptyMessage(3);
            }

            @Override
            public void onAdSkip() {
                /** 开屏被跳过回调 */

            }
        });

        // This only starts the load; the ad appears when showSplashAd runs. The report with "1" is
        // sent as soon as the load is requested, before any callback, and showSplashAd sends the
        // same report with "2".
        mSplashAd.load();
        CommonUtil.BI_Report_AD_Load("1", AD_ID_SPLASH_AD_BD);
    }


    @Override
    public boolean hasLoadSplashAd() {
        return mHasLoadSplashAd;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup container, View skipContainer,
                             TextView tickView,
                             final TCastAdManager.TCastSplashADListener tCastSplashADListener,
                             int adSlotId) {

        // Clearing the flag first makes hasLoadSplashAd return false after one show, so each
        // loaded ad is shown once unless loaded again. A prior loadAndShowSplashAd is needed,
        // because mSplashAd is null before it and after releaseSplashAd; of the arguments, only
        // container is used.
        mHasLoadSplashAd = false;
        mSplashAd.show(container);
        CommonUtil.BI_Report_AD_Load("2", AD_ID_SPLASH_AD_BD);
    }

    @Override
    public void releaseSplashAd() {
        // The null check makes repeated releases harmless, and nulling the field drops the
        // destroyed instance.
        if (mSplashAd != null) {
            mSplashAd.destroy();
            mSplashAd = null;
        }
    }

    @Override
    public void init(Context context) {
        BDAdConfig config = new BDAdConfig.Builder()
                .setAppName("多屏互动_安卓")
                .setAppsid("c792adfc")
                .setDialogParams(
                        new BDDialogParams.Builder()
                                .setDlDialogType(0)
                                .setDlDialogAnimStyle(0)
                                .build())
                .build(context);

        // 调用init
        config.init();

        // The single preference ad_custom_switch drives every permission setter below. When it was
        // never stored, every permission is allowed and personalised ads are not limited.
        boolean isCanUse = ShareData.getShareBooleanData("ad_custom_switch", true);
        // Applied after config.init(), with the preference read again on every init call.
        privacyControl(isCanUse);
    }

    /**
     * The last setting is inverted: with isCanUse false, the four access permissions are denied
     * and setLimitPersonalAds receives true.
     */
    private void privacyControl(boolean isCanUse) {
        // 设置是否允许该sdk读取设备ID
        MobadsPermissionSettings.setPermissionReadDeviceID(isCanUse);
        // 设置是否允许该sdk调用AppList相关属性
        MobadsPermissionSettings.setPermissionAppList(isCanUse);
        // 设置是否允许该sdk调用GPS相关信息
        MobadsPermissionSettings.setPermissionLocation(isCanUse);
        // 设置是否允许该sdk调用外置存储器
        MobadsPermissionSettings.setPermissionStorage(isCanUse);
        // 设置是否限制开发者使用个性化广告
        MobadsPermissionSettings.setLimitPersonalAds(!isCanUse);
    }
}
