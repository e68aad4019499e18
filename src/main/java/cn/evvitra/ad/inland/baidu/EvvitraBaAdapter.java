/*
 * Routes the host mediation layer's per-format requests to Baidu-specific adapters. Each load call
 * creates a fresh adapter in the matching field and hands it the base class's
 * evvitraBiddingListener. Self-render splash and interstitial requests go to BaiduNativeAdapter
 * instead of the dedicated splash or interstitial adapter. Later calls are dispatched to whichever
 * fields are non-null, each method with its own priority order; these include show, listener
 * setting, validity checks and bid results. If more than one field is set, that order decides
 * which adapter answers. destroy tears down every adapter and clears the fields.
 */
package cn.evvitra.ad.inland.baidu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

public class EvvitraBaAdapter extends BaseAdAdapter {
    /**
     * Set by native loads and also by self-render splash and interstitial loads, so several show
     * and dispatch methods below reach it.
     */
    public BaiduNativeAdapter nativeAdapter;
    public BaiduSplashAd splashAdapter;
    public BaiduFeedAdapter feedAdapter;
    public BaiduInterstitialAdapter interstitialAdapter;
    public BaiduRewardVideoAdapter rewardVideoAdapter;

    @Override
    public String getNetworkName() {
        return "B";
    }

    @Override
    public void initialize(Application application, EvvitraAdapterInitConfig evvitraAdInitConfig, EvvitraMediaInitCallback mediaInitCallback) {
        try {
            BaiduSdkInitializer.getInstance().initSdk(application, evvitraAdInitConfig, mediaInitCallback);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Self-render splash uses BaiduNativeAdapter with render type 2, while the interstitial path
     * uses 1. Otherwise BaiduSplashAd loads.
     */
    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config) {
        try {
            if (config.isSelfRender()){
                nativeAdapter = new BaiduNativeAdapter(context, config, evvitraBiddingListener);
                nativeAdapter.setRenderType(2);
                nativeAdapter.loadAd();
            }else {
                splashAdapter = new BaiduSplashAd(context, config, evvitraBiddingListener);
                splashAdapter.loadAd();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * The reward listener is not passed here. It reaches the adapter through
     * setEvvitraBiddingActionRewardListener, and only if the adapter exists by then.
     */
    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config) {
        try {
            rewardVideoAdapter = new BaiduRewardVideoAdapter(context, config, evvitraBiddingListener);
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadNativeAD(Context context, EvvitraAdapterADConfig config) {
        try {
            nativeAdapter = new BaiduNativeAdapter(context, config, evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadBannerAD(Activity activity, EvvitraAdapterADConfig config) {

    }

    @Override
    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config) {
        try {
            if (config.isSelfRender()){
                nativeAdapter = new BaiduNativeAdapter(activity, config, evvitraBiddingListener);
                nativeAdapter.setRenderType(1);
                nativeAdapter.loadAd();
            }else {
                interstitialAdapter = new BaiduInterstitialAdapter(activity, config, evvitraBiddingListener);
                interstitialAdapter.loadAd();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Feed loads always take the express path through BaiduFeedAdapter. A later win renders it via
     * renderAD.
     */
    @Override
    public void loadFeedAD(Context context, EvvitraAdapterADConfig config) {
        try {
            feedAdapter = new BaiduFeedAdapter(context, config, evvitraBiddingListener);
            feedAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadDrawAD(Context context, EvvitraAdapterADConfig config) {

    }

    /**
     * Does nothing until loadRewardVideoAD has created the adapter.
     */
    @Override
    public void showRewardVideoAD(Activity activity) {
        try {
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.showRewardVideoAd(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * The two branches are checked independently. A native adapter, for example one left by a
     * self-render splash, is attached to the container, and a splash adapter shows into it.
     */
    @Override
    public void showSplashAD(Context activity, ViewGroup viewGroup) {
        try {
            if (nativeAdapter != null){
                nativeAdapter.attachAdView(viewGroup);
            }
            if (splashAdapter != null) {
                splashAdapter.showAd(activity, viewGroup);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }


    /**
     * A native adapter starts its shake ad here. A standard interstitial needs a non-null activity
     * and is skipped silently otherwise.
     */
    @Override
    public void showInterstitialAD(Activity activity) {
        try {
            if (nativeAdapter != null){
                nativeAdapter.startShakeAd();
            }
            if (interstitialAdapter != null && activity != null) {
                interstitialAdapter.showAd(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * The base class receives the listener first. Then only the first non-null of the splash,
     * feed, interstitial and native adapters gets it, in that order. The reward adapter uses the
     * separate reward listener. Only adapters that already exist when this runs are updated.
     */
    @Override
    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener evvitraBiddingActionListener) {
        super.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        if (splashAdapter != null) {
            splashAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        } else if (feedAdapter != null) {
            feedAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        } else if (interstitialAdapter != null) {
            interstitialAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        }else if (nativeAdapter != null){
            nativeAdapter.setBiddingListener(evvitraBiddingActionListener);
        }
    }

    @Override
    public void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener) {
        super.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        if (rewardVideoAdapter != null) {
            rewardVideoAdapter.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        }
    }

    /**
     * Only a native adapter takes the native action listener.
     */
    @Override
    public void setEvvitraNativeActionListener(EvvitraNativeActionListener evvitraNativeActionListener) {
        super.setEvvitraNativeActionListener(evvitraNativeActionListener);
        if (nativeAdapter != null){
            nativeAdapter.setEvvitraNativeActionListener(evvitraNativeActionListener);
        }
    }

    /**
     * Destroys and nulls each adapter field in turn. If one destroy throws, the remaining ones are
     * skipped and the exception is reported.
     */
    @Override
    public void destroy() {
        try {
            if (splashAdapter != null) {
                splashAdapter.destroy();
                splashAdapter = null;
            }
            if (feedAdapter != null) {
                feedAdapter.destroy();
                feedAdapter = null;
            }
            if (nativeAdapter != null) {
                nativeAdapter.destroy();
                nativeAdapter = null;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.destroy();
                rewardVideoAdapter = null;
            }
            if (interstitialAdapter != null) {
                interstitialAdapter.destroy();
                interstitialAdapter = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * With no adapter, or when the check throws, the ad counts as not valid. The lookup order here
     * differs from notifyWinPrice.
     */
    @Override
    public boolean isAdValid() {
        try {
            if (splashAdapter != null) {
                return splashAdapter.isAdValid();
            } else if (feedAdapter != null) {
                return feedAdapter.isAdValid();
            } else if (nativeAdapter != null) {
                return nativeAdapter.isAdValid();
            } else if (rewardVideoAdapter != null) {
                return rewardVideoAdapter.isAdValid();
            } else if (interstitialAdapter != null) {
                return interstitialAdapter.isAdValid();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return false;
    }

    /**
     * A win is delivered as a render request to the first non-null of the feed, interstitial,
     * reward video, splash and native adapters, in that order. With no adapter the call does
     * nothing.
     */
    @Override
    public void notifyWinPrice(boolean isBiddingWin) {
        try {
            if (feedAdapter != null) {
                feedAdapter.renderAD();
            } else if (interstitialAdapter != null) {
                interstitialAdapter.renderAD();
            } else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.renderRewardVideoAD();
            } else if (splashAdapter != null) {
                splashAdapter.renderAD();
            }else if (nativeAdapter != null){
                nativeAdapter.renderAd();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * A loss goes to the first non-null of the feed, interstitial, reward video and splash
     * adapters, in that order. When only a native adapter exists, nothing is sent.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {
        try {
            if (feedAdapter != null) {
                feedAdapter.notifyFailPrice(lossBiddingReason);
            } else if (interstitialAdapter != null) {
                interstitialAdapter.notifyFailPrice(lossBiddingReason);
            } else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.notifyFailPrice(lossBiddingReason);
            } else if (splashAdapter != null) {
                splashAdapter.notifyFailPrice(lossBiddingReason);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
