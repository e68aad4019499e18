/*
 * Adapts the SDK's full-screen video ad to the EvvitraBaseAdAdapterInterstitial contract. loadAd
 * creates a fresh InterstitialLoadListener, which receives the loaded ad, reports the floor price
 * to evvitraBiddingLoadListener and holds the ad until showAd hands it to the SDK together with an
 * InteractionListener. Readiness comes either from the SDK's cache callback or from renderAD
 * reading the base class's recorded load status, and both set the inherited isRender flag that
 * isAdValid returns. Showing clears the held ad, so each load allows one show; destroy drops the
 * listener, after which showAd reports OTHER_AD_IS_DESTROY.
 */
package cn.evvitra.ad.inland.csdraw;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraReportMaterialBean;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import java.lang.ref.WeakReference;

/**
 * 穿山甲 竞速处理 插屏
 */
public final class PangleInterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {
    public TTAdNative adNative;
    public AdSlot adSlot;
    /**
     * Replaced on every loadAd and cleared by destroy; showAd reaches the loaded ad only through
     * it.
     */
    public InterstitialLoadListener fullScreenListener;

    public PangleInterstitialAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener evvitraBiddingLoadListener) {
        super(context, config, evvitraBiddingLoadListener);
        try {
            // Created before the config check, so a null config leaves adSlot null while adNative
            // is still set.
            adNative = TTAdSdk.getAdManager().createAdNative(context);
            if (config != null) {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial:getSlotID=" + config.getSlotID() + " width=" + config.getWidth() + " height=" + config.getHeight());
                }
                // Deep links are allowed and the slot size is the config width and height
                // truncated to int; no ad count is set here.
                adSlot = new AdSlot.Builder()
                        .setCodeId(config.getSlotID())
                        .setSupportDeepLink(true)
                        .setExpressViewAcceptedSize((int) config.getWidth(), (int) config.getHeight())
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build();
            }
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSInterstitial:");
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void destroy() {
        // The loaded ad is reachable only through this listener, so it is dropped too; isRender
        // keeps its value.
        fullScreenListener = null;
    }

    @Override
    public boolean isAdValid() {
        if (LogEvvitra.isSdkOpenLog) {
            LogEvvitra.e("EvvitraCsInterstitial isAdValid isRender=" + isRender);
        }
        // Becomes true from onFullScreenVideoCached or from a successful renderAD; nothing in this
        // class resets it.
        return isRender;
    }

    @Override
    public int getPrice() {
        // Floor price truncated to int, e.g. 8.7 gives 8.
        return (int) bidFloorPrice;
    }

    @Override
    public EvvitraReportMaterialBean handleReportMaterialBean() {
        EvvitraReportMaterialBean report = new EvvitraReportMaterialBean();
        try {
            // Unlike the feed adapter, the price is set whether or not an ad has loaded.
            report.setS_price((int) bidFloorPrice + "");
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return report;
    }

    @Override
    public void showAd(Activity activity) {
        try {
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSInterstitial showAd");
            }
            if (fullScreenListener != null) {
                // The scene is fixed to CUSTOMIZE_SCENES; the listener checks for a held ad and
                // reports its own failures.
                fullScreenListener.showFullScreenAd(activity, TTAdConstant.RitScenes.CUSTOMIZE_SCENES);
            } else {
                if (evvitraBiddingActionListener != null) {
                    // A null listener means destroy ran or no load was started, and both cases are
                    // reported as OTHER_AD_IS_DESTROY.
                    evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                }
            }
        } catch (Throwable e) {
            // An exception while showing is reported to the action listener as a show failure and
            // also uploaded.
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
            }
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadAd() {
        try {
            super.loadAd();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSInterstitial loadAd:");
            }
            // A new listener per load drops any ad held from an earlier load; with a null adNative
            // nothing is requested and no load callback follows.
            if (adNative != null) {
                fullScreenListener = new InterstitialLoadListener();
                adNative.loadFullScreenVideoAd(adSlot, fullScreenListener);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        try {
            super.renderAD();
            if (LogEvvitra.isSdkOpenLog) {
                LogEvvitra.e("EvvitraCSRewardVideo renderAD isAdLoadSuccess=" + isHaveLoadStatus());
            }
            // If no load result is recorded yet, renderAD sends nothing and readiness then depends
            // on onFullScreenVideoCached.
            if (isHaveLoadStatus()) {
                if (isLoadStatusError()) {
                    if (evvitraBiddingActionListener != null) {
                        // A recorded load error becomes a render failure carrying the base class's
                        // stored code and message.
                        evvitraBiddingActionListener.onAdRenderFailure(getAdStatusErrorCode(), getAdStatusErrorMessage());
                    }
                } else {
                    // Success is declared without any SDK render step, because loading the ad
                    // already counts as ready.
                    isRender = true;
                    if (LogEvvitra.isSdkOpenLog) {
                        LogEvvitra.e("EvvitraCsInterstitial renderAD isRender=" + isRender);
                    }
                    if (evvitraBiddingActionListener != null) {
                        // A null view is passed because this adapter holds no view of its own.
                        evvitraBiddingActionListener.onAdRenderSuccess(null);
                    }
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {

    }

    /**
     * Holds the loaded ad between the SDK's load callbacks and showAd; loadAd creates a new
     * instance each time.
     */
    public final class InterstitialLoadListener implements TTAdNative.FullScreenVideoAdListener {
        /**
         * Keeps the first ad delivered by either the load or the cache callback; later deliveries
         * are ignored until showing clears it.
         */
        public TTFullScreenVideoAd fullScreenAd;

        @Override
        public void onError(int code, String error) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial onError:code=" + code + " error=" + error);
                }
                if (evvitraBiddingLoadListener != null) {
                    // SDK load errors are passed on with their own code and message.
                    evvitraBiddingLoadListener.onAdLoadFailure(code, error);
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        @Override
        public void onFullScreenVideoCached() {
        }

        @Override
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial onFullScreenVideoAdLoad");
                }
                // Without a load listener the floor price is neither built into a report nor sent,
                // but the ad is still stored below.
                if (evvitraBiddingLoadListener != null) {
                    handleReportMaterialBean();
                    evvitraBiddingLoadListener.onAdLoadSuccess(getPrice());
                }
                try {
                    if (fullScreenAd == null) {
                        fullScreenAd = ad;
                    }
                } catch (Throwable e) {
                    EvvitraSDkManager.getInstance().upLoadCatchException(e);
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        @Override
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            try {
                if (fullScreenAd == null) {
                    fullScreenAd = ad;
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
            try {
                // isRender is only set when an action listener exists, so with none attached the
                // cache event leaves isAdValid false.
                if (evvitraBiddingActionListener != null) {
                    isRender = true;
                    evvitraBiddingActionListener.onAdRenderSuccess(null);
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        /**
         * Attaches a fresh InteractionListener and shows the held ad with the given scene and a
         * fixed scene tag.
         */
        public void showFullScreenAd(Activity activity, TTAdConstant.RitScenes scene) {
            try {
                if (fullScreenAd == null) {
                    if (evvitraBiddingActionListener != null) {
                        evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
                    }
                    return;
                }
                fullScreenAd.setFullScreenVideoAdInteractionListener(new InteractionListener(activity));
                fullScreenAd.showFullScreenVideoAd(activity, scene, "scenes_test");
                // Cleared after showing, so a second showAd on the same load reports
                // OTHER_AD_IS_DESTROY.
                fullScreenAd = null;
            } catch (Throwable e) {
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorCode(), EvvitraAdBaseError.OTHER_AD_SHOW_EXCEPTION_ERROR.getErrorMessage());
                }
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }
    }

    /**
     * Forwards show, video bar click and close to evvitraBiddingActionListener, and ignores video
     * completion and skipping.
     */
    public final class InteractionListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        public InteractionListener(Context context) {
            new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial onInterstitialAdShow:");
                }
                if (evvitraBiddingActionListener != null) {
                    // The SDK's show event counts as an exposure.
                    evvitraBiddingActionListener.onAdExposure();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial onAdClick:");
                }
                if (evvitraBiddingActionListener != null) {
                    // A click on the video bar is the only click this adapter reports.
                    evvitraBiddingActionListener.onAdClick();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        @Override
        public void onAdClose() {
            try {
                if (LogEvvitra.isSdkOpenLog) {
                    LogEvvitra.e("EvvitraCSInterstitial onAdClose:");
                }
                if (evvitraBiddingActionListener != null) {
                    evvitraBiddingActionListener.onAdClose();
                }
            } catch (Throwable e) {
                EvvitraSDkManager.getInstance().upLoadCatchException(e);
            }
        }

        /**
         * Completion produces no event for the bidding listeners.
         */
        @Override
        public void onVideoComplete() {
        }

        /**
         * Skipping produces no event either; only onAdClose reports the end of the ad.
         */
        @Override
        public void onSkippedVideo() {
        }
    }
}
