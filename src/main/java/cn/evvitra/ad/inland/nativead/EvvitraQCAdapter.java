/*
 * Routes the host's per-format ad calls to one sub-adapter per format and keeps each in a public
 * field. A load call builds the sub-adapter for its format with the inherited
 * evvitraBiddingListener and starts loading. Show, bid-result, validity, listener and destroy
 * calls are then forwarded to whichever fields are non-null. Show and forwarding calls do nothing
 * until the matching load has created a sub-adapter. For banner and interstitial, a render result
 * reaches the action listener only if that listener was forwarded after the load and before
 * notifyWinPrice. Most methods catch any Throwable and hand it to
 * EvvitraSDkManager.upLoadCatchException rather than letting it reach the caller.
 */
package cn.evvitra.ad.inland.nativead;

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
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

public class EvvitraQCAdapter extends BaseAdAdapter {

    /**
     * Each load call replaces only its own field, and destroy sets all five back to null. Loading
     * one format leaves the others in place. A banner still held here therefore wins over every
     * later format in the if-else chains below until destroy clears it.
     */
    public EvvitraQCBannerAdapter bannerAdapter;
    public QcSplashAdapter splashAdapter;
    public EvvitraQCInterstitialAdapter interstitialAdapter;
    public QcRewardVideoAdapter rewardVideoAdapter;
    public QcNativeAdAdapter nativeAdapter;

    /**
     * Feed and draw loads are not handled. They return at once, and no load callback comes from
     * this class for them.
     */
    @Override
    public final void loadFeedAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {

    }

    @Override
    public final void loadDrawAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {

    }

    /**
     * Each load builds a new sub-adapter with the inherited evvitraBiddingListener as its load
     * listener, then starts the load. If the constructor throws, the assignment is skipped and the
     * field keeps its earlier value, so later calls reach the previous instance.
     */
    @Override
    public final void loadSplashAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            splashAdapter = new QcSplashAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            splashAdapter.loadAd();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void loadBannerAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            bannerAdapter = new EvvitraQCBannerAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            bannerAdapter.loadAd();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            interstitialAdapter = new EvvitraQCInterstitialAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            interstitialAdapter.loadAd();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Reward video has its own load method. Later it uses renderRewardVideoAD and its own listener
     * setter instead of the shared ones.
     */
    @Override
    public final void loadRewardVideoAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            rewardVideoAdapter = new QcRewardVideoAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * The native sub-adapter is built like the others but sits outside the notifyFailPrice,
     * notifyWinPrice and action-listener chains. It is reached only through isAdValid,
     * setEvvitraNativeActionListener and destroy.
     */
    @Override
    public final void loadNativeAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            nativeAdapter = new QcNativeAdAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Does nothing when no splash was loaded. The context and container are passed on to the
     * splash sub-adapter unchanged.
     */
    @Override
    public final void showSplashAD(Context context, ViewGroup viewGroup) {
        try {
            if (splashAdapter != null) {
                splashAdapter.showAd(context, viewGroup);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void showInterstitialAD(Activity activity) {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.showAd(activity);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void showRewardVideoAD(Activity activity) {
        try {
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.showRewardVideoAd(activity);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Only one sub-adapter is asked: the first non-null in the order banner, splash, interstitial,
     * reward video, native. For example, with a banner loaded earlier and an interstitial loaded
     * now, the banner's readiness is returned.
     */
    @Override
    public final boolean isAdValid() {
        try {
            if (bannerAdapter != null) {
                return bannerAdapter.isAdValid();
            } else if (splashAdapter != null) {
                return splashAdapter.isAdValid();
            } else if (interstitialAdapter != null) {
                return interstitialAdapter.isAdValid();
            } else if (rewardVideoAdapter != null) {
                return rewardVideoAdapter.isAdValid();
            } else if (nativeAdapter != null) {
                return nativeAdapter.isAdValid();
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
        // Reached when no adapter exists or a check threw. Both cases count as not valid.
        return false;
    }

    /**
     * SDK setup is delegated to the QcSdkInitializer singleton, with the config and callback
     * passed through unchanged.
     */
    @Override
    public final void initialize(Application application, EvvitraAdapterInitConfig evvitraAdapterInitConfig, EvvitraMediaInitCallback evvitraMediaInitCallback) {
        try {
            QcSdkInitializer.getInstance().initSdk(application, evvitraAdapterInitConfig, evvitraMediaInitCallback);
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Only the first non-null of banner, splash, interstitial and reward video is told the bid was
     * lost. A native sub-adapter is not told.
     */
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason evvitraLossBiddingReason) {
        try {
            if (bannerAdapter != null) {
                bannerAdapter.notifyFailPrice(evvitraLossBiddingReason);
            } else if (splashAdapter != null) {
                splashAdapter.notifyFailPrice(evvitraLossBiddingReason);
            } else if (interstitialAdapter != null) {
                interstitialAdapter.notifyFailPrice(evvitraLossBiddingReason);
            } else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.notifyFailPrice(evvitraLossBiddingReason);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void notifyWinPrice(boolean allWin) {
        // Winning the bid starts rendering on the first non-null adapter, and the flag allWin is not
        // read. Reward video uses its own render call.
        try {
            // Banner and interstitial report the render outcome through their own
            // evvitraBiddingActionListener. They get it only from setEvvitraBiddingActionListener
            // below, so that call must come first or the outcome is not delivered.
            if (bannerAdapter != null) {
                bannerAdapter.renderAD();
            } else if (splashAdapter != null) {
                splashAdapter.renderAD();
            } else if (interstitialAdapter != null) {
                interstitialAdapter.renderAD();
            } else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.renderRewardVideoAD();
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void setEvvitraBiddingActionListener(EvvitraBiddingActionListener evvitraBiddingActionListener) {
        // Stored on the base class first and outside the try, so it is kept even if forwarding
        // throws. Only banner, splash or interstitial receive it. Reward video gets its listener
        // through setEvvitraBiddingActionRewardListener.
        super.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        // Forwarding needs the sub-adapter to exist, so this setter must follow the load call.
        // Before the load, only the base class copy is kept.
        try {
            if (bannerAdapter != null) {
                bannerAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            } else if (splashAdapter != null) {
                splashAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            } else if (interstitialAdapter != null) {
                interstitialAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener) {
        super.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        // Same pattern for reward video: the listener is stored first and forwarded only once a
        // reward sub-adapter has been loaded.
        try {
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * A fixed string, the same for every instance and independent of which format is loaded.
     */
    @Override
    public final String getNetworkName() {
        return "VFL";
    }

    @Override
    public final void destroy() {
        // Every non-null sub-adapter is destroyed and its field cleared. All five share one try,
        // so if one destroy throws, the later ones are skipped and their fields stay set.
        try {
            if (bannerAdapter != null) {
                bannerAdapter.destroy();
                bannerAdapter = null;
            }
            if (splashAdapter != null) {
                splashAdapter.destroy();
                splashAdapter = null;
            }
            if (interstitialAdapter != null) {
                interstitialAdapter.destroy();
                interstitialAdapter = null;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.destroy();
                rewardVideoAdapter = null;
            }
            if (nativeAdapter != null) {
                nativeAdapter.destroy();
                nativeAdapter = null;
            }
        } catch (Throwable e){
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public final void setEvvitraNativeActionListener(EvvitraNativeActionListener evvitraNativeActionListener) {
        // Stored first, then forwarded when a native sub-adapter exists. This setter has no try,
        // so an exception from the sub-adapter reaches the caller.
        super.setEvvitraNativeActionListener(evvitraNativeActionListener);
        if (nativeAdapter != null) {
            nativeAdapter.setEvvitraNativeActionListener(evvitraNativeActionListener);
        }
    }

    @Override
    public final void setEvvitraNativesAdVideoListener(EvvitraNativesAdVideoListener evvitraNativesAdVideoListener) {
        // Only kept on the base class; no sub-adapter is given it here.
        super.setEvvitraNativesAdVideoListener(evvitraNativesAdVideoListener);
    }
}
