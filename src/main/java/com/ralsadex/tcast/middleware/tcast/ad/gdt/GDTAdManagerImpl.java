/*
 * Connects the app's ad manager calls to the GDT ad SDK. init must run first to start the SDK and
 * set the personalization state. Splash ads then take two steps: loadAndShowSplashAd only fetches
 * and signals the caller's handler once loaded, after which showSplashAd places the fetched ad in
 * a container. The native list fetches each build a fresh NativeAdRequest for one position id and
 * return the loaded views wrapped as TCastAd. The page-bottom fill and release calls are delegated
 * to TCastGDTAdHelper, which keeps those views between calls.
 */
package com.ralsadex.tcast.middleware.tcast.ad.gdt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.qq.e.comm.util.AdError;
import com.ralsadex.ff.component.utils.common.ConvertUtils;
import com.ralsadex.tcast.middleware.tcast.ad.NativeAdRequest;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAd;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAdManager;
import com.ralsadex.tcast.middleware.tcast.ad.TCastBaseAdManager;
import com.ralsadex.tcast.middleware.tcast.utils.CommonUtil;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;

import java.util.ArrayList;
import java.util.List;

public class GDTAdManagerImpl extends TCastBaseAdManager {

    public static final String AD_ID_SPLASH_GDT = "YOUR_GDT_SPLASH_POS_ID";

    private static volatile GDTAdManagerImpl mInstance;
    /**
     * Replaced by each loadAndShowSplashAd call, so showSplashAd shows whichever request was made
     * last and must not run before a splash load has been started.
     */
    private SplashAD mSplashAd;
    /**
     * Set when the SDK reports a loaded splash ad and cleared when it is shown, so hasLoadSplashAd
     * tells whether a fetched ad is still waiting to be displayed.
     */
    private boolean mHasLoadSplashAd;

    private GDTAdManagerImpl() {

    }

    public static GDTAdManagerImpl getInstance() {
        if (mInstance == null) {
            synchronized (GDTAdManagerImpl.class) {
                if (mInstance == null) {
                    mInstance = new GDTAdManagerImpl();
                }
            }
        }
        return mInstance;
    }

    @Override
    public void init(Context context) {
        GDTAdSdk.init(context, "YOUR_GDT_APP_ID");

        // personalized ads are turned off when the user disabled the custom ad switch
        boolean customEnabled = ShareData.getShareBooleanData("ad_custom_switch", true);
        GlobalSetting.setPersonalizedState(customEnabled ? 0 : 1);
    }

    @Override
    public void loadAndShowSplashAd(final Activity activity, final ViewGroup adContainer, final View skipView, final TextView tickDataView, final TCastAdManager.TCastSplashADListener tCastSplashADListener, int skipType, int fetchDelay, final Handler splashHandler) {
        // fetchDelay is passed to the SplashAD constructor unchanged, while skipType is not used
        // anywhere in this method.
        mSplashAd = new SplashAD(activity, AD_ID_SPLASH_GDT, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Log.d("TCastAdGDT", "onADDismissed");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADDismissed();
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.d("TCastAdGDT", "onNoAD " + adError.getErrorCode() + adError.getErrorMsg());
                // The SDK's error code and message are copied into a TCastAdError so that callers
                // never handle the SDK's AdError type.
                TCastAdManager.TCastAdError tCastAdError = new TCastAdManager.TCastAdError(adError.getErrorCode(), adError.getErrorMsg());
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onNoAD(tCastAdError);
                }
            }

            @Override
            public void onADPresent() {
                Log.d("TCastAdGDT", "onADPresent");
                // Uses the same position id as the report made after fetchAdOnly, but with "2" in
                // place of "1".
                CommonUtil.BI_Report_AD_Load("2", AD_ID_SPLASH_GDT);
                // keep the skip view nearly invisible while the ad is shown
                if (skipView != null) {
                    skipView.setAlpha(0.001f);
                }
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADPresent();
                }
            }

            @Override
            public void onADClicked() {
                Log.d("TCastAdGDT", "onADClicked");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADClicked();
                }
            }

            @Override
            public void onADTick(long l) {
                Log.d("TCastAdGDT", "onADTick " + l);
                // The tick view shows the millis2TimeSpan result for unit 1000 followed by "s",
                // while the listener still receives the unconverted value.
                long time = ConvertUtils.millis2TimeSpan(l, 1000);
                if (tickDataView != null) {
                    tickDataView.setText(time + "s");
                }
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADTick(l);
                }
            }

            @Override
            public void onADExposure() {
                Log.d("TCastAdGDT", "onADExposure");
                if (tCastSplashADListener != null) {
                    tCastSplashADListener.onADExposure();
                }
            }

            @Override
            public void onADLoaded(long l) {
                Log.d("TCastAdGDT", "onADLoaded" + l);
                // The flag is set before the message is sent, so a handler that checks
                // hasLoadSplashAd on receiving it sees true.
                mHasLoadSplashAd = true;
                // splashHandler is used without a null check, so callers must pass one. An empty
                // message with what 3 is the only load signal sent out, and neither the listener
                // nor the handler receives l.
                splashHandler.sendEmptyMessage(3);
            }
        }, fetchDelay);

        // This only fetches: nothing enters adContainer until showSplashAd runs, which is why the
        // SplashAD is kept in a field.
        mSplashAd.fetchAdOnly();
        CommonUtil.BI_Report_AD_Load("1", AD_ID_SPLASH_GDT);
    }

    @Override
    public boolean hasLoadSplashAd() {
        return mHasLoadSplashAd;
    }

    @Override
    public void showSplashAd(Activity activity, ViewGroup adContainer, View skipView, TextView tickDataView, TCastAdManager.TCastSplashADListener tCastSplashADListener, int skipType) {
        // Cleared first so that the same fetched ad is not reported as ready again. adContainer is
        // the only argument used.
        mHasLoadSplashAd = false;
        mSplashAd.showAd(adContainer);
    }

    @Override
    public void fetchMovieModelPosAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        NativeAdRequest nativeAdRequest = new NativeAdRequest("YOUR_GDT_MOVIE_MODEL_POS_ID", context, new NativeAdRequest.AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                // wrapAdView never returns null, so the listener gets an empty list when the SDK
                // passes none.
                List<TCastAd> list = wrapAdView(adList);
                if (adListener != null) {
                    adListener.onADLoaded(list);
                }
            }

            @Override
            public void onNoAd() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
        // The request is not stored anywhere, so each fetch is independent and nothing here
        // cancels or releases it.
        nativeAdRequest.getAd(adCount);
    }

    @Override
    public void fetchBannerAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        NativeAdRequest request = new NativeAdRequest("YOUR_GDT_BANNER_POS_ID", context, new NativeAdRequest.AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                List<TCastAd> list = wrapAdView(adList);
                if (adListener != null) {
                    adListener.onADLoaded(list);
                }
            }

            @Override
            public void onNoAd() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
        request.getAd(adCount);
    }

    @Override
    public void fetchSmallAd(Context context, int adCount, int adWidth, final TCastAdManager.AdListener adListener) {
        NativeAdRequest request = new NativeAdRequest("YOUR_GDT_SMALL_POS_ID", context, new NativeAdRequest.AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                List<TCastAd> list = wrapAdView(adList);
                if (adListener != null) {
                    adListener.onADLoaded(list);
                }
            }

            @Override
            public void onNoAd() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        }, adWidth);
        request.getAd(adCount);
    }

    @Override
    public void fetchBigAd(Context context, int adCount, final TCastAdManager.AdListener adListener) {
        NativeAdRequest request = new NativeAdRequest("YOUR_GDT_BIG_AD_POS_ID", context, new NativeAdRequest.AdListener() {
            @Override
            public void onADLoaded(List<NativeExpressADView> adList) {
                List<TCastAd> list = wrapAdView(adList);
                if (adListener != null) {
                    adListener.onADLoaded(list);
                }
            }

            @Override
            public void onNoAd() {
                if (adListener != null) {
                    adListener.onNoAd();
                }
            }
        });
        request.getAd(adCount);
    }

    /**
     * Wraps each view in a GDTAd and keeps the order. Three views give a three-item list with the
     * first view first, and null or empty input gives an empty list.
     */
    private List<TCastAd> wrapAdView(List<NativeExpressADView> adViewList) {
        List<TCastAd> list = new ArrayList<>();
        if (adViewList != null && adViewList.size() > 0) {
            int size = adViewList.size();
            for (int i = 0; i < size; i++) {
                NativeExpressADView nativeExpressADView = adViewList.get(i);
                GDTAd adView = new GDTAd(nativeExpressADView);
                list.add(adView);
            }
        }
        return list;
    }

    @Override
    public void fillVideoDetailBottomAd(Context context, final ViewGroup adContainer) {
        // This id must match the one in releaseVideoDetailBottomAd, because the helper keys its
        // cached request and view by that exact string.
        TCastGDTAdHelper.getInstance().fillAd("YOUR_GDT_VIDEO_DETAIL_POS_ID", context, adContainer);
    }

    @Override
    public void fillConnectBottomAd(Context context, final ViewGroup adContainer) {
        // Shares its id with releaseConnectBottomAd for the same reason.
        TCastGDTAdHelper.getInstance().fillAd("YOUR_GDT_CONNECT_PAGE_POS_ID", context, adContainer);
    }

    @Override
    public void releaseConnectBottomAd() {
        TCastGDTAdHelper.getInstance().releaseAd("YOUR_GDT_CONNECT_PAGE_POS_ID");
    }

    @Override
    public void releaseVideoDetailBottomAd() {
        TCastGDTAdHelper.getInstance().releaseAd("YOUR_GDT_VIDEO_DETAIL_POS_ID");
    }
}
