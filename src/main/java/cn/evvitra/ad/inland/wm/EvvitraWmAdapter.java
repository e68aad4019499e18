/*
 * Routes one ad network's requests for each ad format to a dedicated per-format adapter, keeping
 * at most one instance of each in the public fields. A load call builds a fresh adapter for its
 * format, passes it the inherited evvitraBiddingListener and starts its load. Later calls such as
 * notifyWinPrice, notifyFailPrice, the listener setters and the show methods check the fields in a
 * fixed order and forward to the first adapter that is set. Every method except
 * setEvvitraNativeActionListener catches any Throwable and reports it through EvvitraSDkManager
 * instead of rethrowing, so a failure leaves the fields as they were at the point of the throw.
 * destroy releases and clears all five fields.
 */
package cn.evvitra.ad.inland.wm;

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

public class EvvitraWmAdapter extends BaseAdAdapter {
    /**
     * Each format field holds the adapter from the last load call for that format and is cleared
     * by destroy; the routing methods below treat a non-null field as the active ad of that
     * format.
     */
    public EvvitraWmSplashAdapter splashAdapter;
    public WmInterstitialAdapter interstitialAdapter;
    public WmRewardVideoAdapter rewardVideoAdapter;
    public EvvitraWmFeedAdapter feedAdapter;
    public WmNativeAdapter nativeAdapter;
    /**
     * Each non-null adapter is destroyed and then nulled, so later isAdValid, notify and show
     * calls find nothing to forward to. The sequence shares one catch, so a throwing destroy skips
     * the adapters after it.
     */
    @Override
    public void destroy() {
        try {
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
            if (feedAdapter != null) {
                feedAdapter.destroy();
                feedAdapter = null;
            }
            if (nativeAdapter != null) {
                nativeAdapter.destroy();
                nativeAdapter = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * SDK名称
     *
     * @return String SDK名称
     */
    @Override
    public String getNetworkName() {
        // A constant label that does not depend on which format adapters are set.
        return "Wm";
    }

    /**
     * The application, init config and callback go unchanged to the shared EvvitraWmSdkInitializer
     * singleton; if that call throws, the throw is only reported and this method makes no call to
     * rmInitCallback itself.
     */
    @Override
    public void initialize(Application application, EvvitraAdapterInitConfig adapterInitConfig, EvvitraMediaInitCallback rmInitCallback) {
        try {
            EvvitraWmSdkInitializer.getInstance().initSdk(application,adapterInitConfig, rmInitCallback);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Checks validity on the first non-null adapter in splash, interstitial, reward, feed, native
     * order. Returns false when none is set or when the check throws.
     */
    @Override
    public boolean isAdValid() {
        try {
            if (splashAdapter != null) {
                return splashAdapter.isAdValid();
            }
            if (interstitialAdapter != null) {
                return interstitialAdapter.isAdValid();
            }
            if (rewardVideoAdapter != null) {
                return rewardVideoAdapter.isAdValid();
            }
            if (feedAdapter != null) {
                return feedAdapter.isAdValid();
            }
            if (nativeAdapter != null) {
                return nativeAdapter.isAdValid();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
        return false;
    }

    /**
     * Banner and draw are not handled by this adapter: both load methods return without creating
     * an adapter or calling any listener.
     */
    @Override
    public void loadBannerAD(Activity activity, EvvitraAdapterADConfig EvvitraAdapterADConfig) {
    }

    @Override
    public void loadDrawAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
    }

    /**
     * evvitraBiddingListener is the inherited load listener. If the constructor throws, the old
     * feedAdapter stays. If loadAd throws, the new one is kept.
     */
    @Override
    public void loadFeedAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            feedAdapter = new EvvitraWmFeedAdapter(context, evvitraAdapterADConfig,evvitraBiddingListener);
            feedAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Same pattern as loadFeedAD: the new adapter replaces the field before it loads, so a second
     * call drops the reference to the previous interstitial adapter without calling its destroy.
     */
    @Override
    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig EvvitraAdapterADConfig) {
        try {
            interstitialAdapter = new WmInterstitialAdapter(activity, EvvitraAdapterADConfig,evvitraBiddingListener);
            interstitialAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadNativeAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // Among the routing methods here, nativeAdapter is reached only by isAdValid,
            // setEvvitraNativeActionListener and destroy.
            nativeAdapter = new WmNativeAdapter(context, evvitraAdapterADConfig,evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // The reward adapter is driven through its own method names: loadRewardVideoAd here,
            // then renderRewardVideoAD on a win and showRewardVideoAd on show.
            rewardVideoAdapter = new WmRewardVideoAdapter(context, evvitraAdapterADConfig,evvitraBiddingListener);
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // Most routing methods check splash first, so while splashAdapter is set, loss
            // notices, the action listener and the validity check go to it even if another format
            // was also loaded.
            splashAdapter = new EvvitraWmSplashAdapter(context, evvitraAdapterADConfig,evvitraBiddingListener);
            splashAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Only the first set adapter in splash, interstitial, reward, feed order receives the loss
     * reason; nativeAdapter is not consulted, so when only a native ad is loaded the call does
     * nothing.
     */
    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {
        try {
            if (splashAdapter != null) {
                splashAdapter.notifyFailPrice(lossBiddingReason);
            }else if (interstitialAdapter != null) {
                interstitialAdapter.notifyFailPrice(lossBiddingReason);
            }else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.notifyFailPrice(lossBiddingReason);
            }else if (feedAdapter != null) {
                feedAdapter.notifyFailPrice(lossBiddingReason);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * A win triggers rendering rather than a price report, and the next flag is not read. The
     * first set adapter in feed, splash, interstitial, reward order renders; for example, with
     * both feedAdapter and splashAdapter set, only the feed adapter's renderAD runs.
     */
    @Override
    public void notifyWinPrice(boolean next) {
        try {
            if (feedAdapter != null) {
                feedAdapter.renderAD();
            }else if (splashAdapter != null) {
                splashAdapter.renderAD();
            }else if (interstitialAdapter != null) {
                interstitialAdapter.renderAD();
            }else if (rewardVideoAdapter != null) {
                rewardVideoAdapter.renderRewardVideoAD();
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener evvitraBiddingActionListener) {
        // The super call sits outside the try, so the base class receives the listener even when
        // no format adapter exists yet or forwarding throws.
        super.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        // The listener goes to one adapter only, picked in splash, interstitial, feed order;
        // reward and native adapters get their listeners through the two setters below.
        try {
            if (splashAdapter != null) {
                splashAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            }else if (interstitialAdapter != null) {
                interstitialAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            }else if (feedAdapter != null) {
                feedAdapter.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * The reward adapter takes its own reward-specific listener, so it is forwarded separately
     * from setEvvitraBiddingActionListener.
     */
    @Override
    public void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener) {
        super.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
        try {
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.setEvvitraBiddingActionRewardListener(evvitraBiddingActionRewardListener);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public void setEvvitraNativeActionListener(EvvitraNativeActionListener evvitraNativeActionListener) {
        // Native ads use their own action listener type, which is passed to nativeAdapter only,
        // after the base class has received it.
        super.setEvvitraNativeActionListener(evvitraNativeActionListener);
        if (nativeAdapter != null) {
            nativeAdapter.setEvvitraNativeActionListener(evvitraNativeActionListener);
        }

    }

    /**
     * Each show method forwards only to its own format field and does nothing when that format was
     * never loaded or has been destroyed.
     */
    @Override
    public void showInterstitialAD(Activity activity) {
        try {
            if (interstitialAdapter != null) {
                interstitialAdapter.showAd(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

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

    @Override
    public void showSplashAD(Context context, ViewGroup viewGroup) {
        try {
            // The context and container are passed unchanged to the splash adapter's showAd.
            if (splashAdapter != null) {
                splashAdapter.showAd(context, viewGroup);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
