/*
 * Dispatches each ad format requested by the mediation layer to its own per-format adapter for
 * this network, which is identified as "GD". Each load method creates a new adapter, stores it in
 * that format's field and starts loading. Self-render interstitial and splash configs are routed
 * to GdNativeAdapter with ad type 1 or 2. Later calls (notifyWinPrice, the show methods, isAdValid
 * and the listener setters) act on the first non-null field in a fixed order, so one instance is
 * meant to hold one loaded ad. When more than one field is set, the earlier fields in the order
 * hide the later ones.
 */
package cn.evvitra.ad.inland.gdt;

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

/**
 * 广点通sdk adapter
 */
public class EvvitraGdAdapter extends BaseAdAdapter {

    /**
     * banner 广告
     */
    public TencentBannerAdapter bannerAdapter;
    /**
     * feed信息流广告
     */
    public TencentFeedAdapter feedAdapter;
    /**
     * 插屏广告
     */
    public GdInterstitialAdapter interstitialAdapter;
    /**
     * native 原生广告
     */
    public GdNativeAdapter nativeAdapter;

    /**
     * 激励视频广告
     */
    public RewardVideoAdapter rewardVideoAdapter;
    /**
     * 开屏广告
     */
    public TencentSplashAdapter splashAdapter;


    /**
     * SDK setup is delegated to the GdtSdkManager singleton's initSdkOnce. Any Throwable is
     * uploaded and not rethrown.
     */
    @Override
    public void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
        try {
            GdtSdkManager.getInstance().initSdkOnce(application, config, callback);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Each load method passes the inherited evvitraBiddingListener as it is at load time and
     * replaces the field's previous adapter, without calling destroy on it.
     */
    @Override
    public void loadBannerAD(Activity activity, EvvitraAdapterADConfig config) {
        try {
            bannerAdapter = new TencentBannerAdapter(activity, config, evvitraBiddingListener);
            bannerAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadFeedAD(Context context, EvvitraAdapterADConfig config) {
        try {
            feedAdapter = new TencentFeedAdapter(context, config, evvitraBiddingListener);
            feedAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * With a self-render config the ad is loaded as a native ad with type 1 and
     * interstitialAdapter stays null. showInterstitialAD then falls through to
     * nativeAdapter.showInterstitial().
     */
    @Override
    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config) {
        try {
            if (config.isSelfRender()) {
                nativeAdapter = new GdNativeAdapter(activity, config, evvitraBiddingListener);
                nativeAdapter.setAdType(1);
                nativeAdapter.loadAd();
            } else {
                interstitialAdapter = new GdInterstitialAdapter(activity, config, evvitraBiddingListener);
                interstitialAdapter.loadAd();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadNativeAD(Context context, EvvitraAdapterADConfig config) {
        // No setAdType call is made here, unlike the interstitial (1) and splash (2) self-render
        // paths.
        try {
            nativeAdapter = new GdNativeAdapter(context, config, evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }

    }

    @Override
    public void loadDrawAD(Context context, EvvitraAdapterADConfig config) {

    }

    /**
     * Self-render splash uses GdNativeAdapter with type 2. showSplashAD checks nativeAdapter
     * first, so this path is shown through showSplash(viewGroup).
     */
    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config) {
        try {
            if (config.isSelfRender()) {
                nativeAdapter = new GdNativeAdapter(context, config, evvitraBiddingListener);
                nativeAdapter.setAdType(2);
                nativeAdapter.loadAd();
            } else {
                splashAdapter = new TencentSplashAdapter(context, config, evvitraBiddingListener);
                splashAdapter.loadAd();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config) {
        try {
            rewardVideoAdapter = new RewardVideoAdapter(context, config, evvitraBiddingListener);
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Renders only the first adapter found, in the order banner, feed, interstitial, native,
     * reward video, splash. For example, with both bannerAdapter and splashAdapter set, only the
     * banner is rendered. allWin does not affect which adapter is chosen.
     */
    @Override
    public void notifyWinPrice(boolean allWin) {
        try {
            if (bannerAdapter != null) {
                bannerAdapter.renderAD();
            } else if (feedAdapter != null) {
                feedAdapter.renderAD();
            } else if (interstitialAdapter != null) {
                interstitialAdapter.renderAD();
            } else if (nativeAdapter != null) {
                // Native and reward video adapters use their own render methods rather than
                // renderAD().
                nativeAdapter.renderNativeAd();
            } else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.renderRewardVideoAD();
            } else if (splashAdapter != null) {
                splashAdapter.renderAD();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason biddingReason) {

    }

    /**
     * interstitialAdapter takes priority; with neither field set the call does nothing.
     */
    @Override
    public void showInterstitialAD(Activity activity) {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.showAd(activity);
            } else {
                if (nativeAdapter != null) {
                    nativeAdapter.showInterstitial();
                }
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * nativeAdapter is checked before splashAdapter, so a native ad loaded through loadNativeAD
     * would also take over splash display.
     */
    @Override
    public void showSplashAD(Context context, ViewGroup viewGroup) {
        try {
            if (nativeAdapter != null) {
                nativeAdapter.showSplash(viewGroup);
            } else if (splashAdapter != null) {
                splashAdapter.showAd(context, viewGroup);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Uses the same priority order as notifyWinPrice. It returns false when no adapter is set or
     * when the chosen adapter throws.
     */
    @Override
    public boolean isAdValid() {
        try {
            if (bannerAdapter != null) {
                return bannerAdapter.isAdValid();
            } else if (feedAdapter != null) {
                return feedAdapter.isAdValid();
            } else if (interstitialAdapter != null) {
                return interstitialAdapter.isAdValid();
            } else if (nativeAdapter != null) {
                return nativeAdapter.isAdValid();
            } else if (rewardVideoAdapter != null) {
                return rewardVideoAdapter.isAdValid();
            } else if (splashAdapter != null) {
                return splashAdapter.isAdValid();
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        return false;
    }

    @Override
    public void showRewardVideoAD(Activity activity) {
        try {
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.showRewardVideoAd(activity);
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener evvitraBiddingActionListener) {
        // The order here (banner, splash, native, feed, interstitial) differs from notifyWinPrice.
        // The reward adapter is reached only through setEvvitraBiddingActionRewardListener.
        super.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        // Forwarding reaches only adapters that already exist, so this setter has effect only when
        // called after the matching load method.
        if (bannerAdapter != null) {
            bannerAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        } else if (splashAdapter != null) {
            splashAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        } else if (nativeAdapter != null) {
            nativeAdapter.setActionListener(evvitraBiddingActionListener);
        } else if (feedAdapter != null) {
            feedAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        } else if (interstitialAdapter != null) {
            interstitialAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        }
    }

    @Override
    public void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener) {
        super.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        // Only the reward video adapter receives the reward listener; it must already have been
        // created by loadRewardVideoAD.
        if (rewardVideoAdapter != null) {
            rewardVideoAdapter.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        }
    }

    @Override
    public void setEvvitraNativeActionListener(EvvitraNativeActionListener nativeActionListener) {
        super.setEvvitraNativeActionListener(nativeActionListener);
        // Only a GdNativeAdapter receives this listener, whether it was created by a native,
        // self-render interstitial or self-render splash load.
        if (nativeAdapter != null) {
            nativeAdapter.setEvvitraNativeActionListener(nativeActionListener);
        }
    }

    @Override
    public String getNetworkName() {
        // Fixed network identifier, independent of which format was loaded.
        return "GD";
    }

    @Override
    public void destroy() {
        // Every adapter is destroyed and its field nulled, after which the dispatch methods do
        // nothing and isAdValid() returns false. A throw in one destroy skips all the adapters
        // after it.
        try {
            if (bannerAdapter != null) {
                bannerAdapter.destroy();
                bannerAdapter = null;
            }
            if (feedAdapter != null) {
                feedAdapter.destroy();
                feedAdapter = null;
            }
            if (interstitialAdapter != null) {
                interstitialAdapter.destroy();
                interstitialAdapter = null;
            }
            if (nativeAdapter != null) {
                nativeAdapter.destroy();
                nativeAdapter = null;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.destroy();
                rewardVideoAdapter = null;
            }
            if (splashAdapter != null) {
                splashAdapter.destroy();
                splashAdapter = null;
            }
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }
}
