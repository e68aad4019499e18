/*
 * Connects the base mediation adapter to one ad network by handing each call to a per-format
 * sub-adapter. Each load method except loadDrawAD builds a new sub-adapter from the base class's
 * shared load listener, keeps it in a field and starts its request. Later calls (bid result,
 * listener attach, validity, show, destroy) reach the live sub-adapter by testing the fields in a
 * fixed order, so a load must come before them. Nearly every call catches any Throwable and
 * reports it to the SDK manager instead of letting it propagate.
 */
package cn.evvitra.ad.inland.ptg;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

/**
 * @Description: 聚合SDK网络SDK类
 **/
public class EvvitraMpAdapter extends BaseAdAdapter {
    /**
     * 开屏
     */
    public SplashAdapter splashAdapter;
    /**
     * 插屏
     */
    public InterstitialAdapter interstitialAdapter;
    /**
     * 激励视频
     */
    public PtgRewardVideoAdapter rewardVideoAdapter;
    /**
     * 原生
     */
    public NativeAdapter nativeAdapter;
    /**
     * 信息流模板
     */
    public FeedAdapter feedAdapter;
    /**
     * banner
     */
    public BannerAdapter bannerAdapter;

    /**
     * No setup is done here; sub-adapters exist only once the matching load method has run.
     */
    public EvvitraMpAdapter() {
    }


    /**
     * 销毁
     */
    @Override
    public final void destroy() {
        // Tears down banner, splash, interstitial, reward video and feed in that order, nulling
        // each field so later validity, bid and show calls skip it. The native sub-adapter is only
        // cleared from its field, with no destroy call. All steps share one try, so a throw from
        // one destroy ends the sequence and leaves the fields after it set.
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
            if (feedAdapter != null) {
                feedAdapter.destroy();
                feedAdapter = null;
            }
            if (nativeAdapter != null) {
                nativeAdapter = null;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 初始化
     */
    @Override
    public final void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback initCallback) {
        try {
            // Passes the callback straight to the shared initializer singleton; a throw is
            // reported here and is not rethrown to the caller.
            PtgSdkInitializer.getInstance().init(application, config, initCallback);
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 开屏
     */
    @Override
    public final void loadSplashAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // Only the load listener is known at this point. The action listener is attached later
            // through setEvvitraBiddingActionListener.
            splashAdapter = new SplashAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            splashAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 插屏
     */
    @Override
    public final void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // The interstitial sub-adapter needs an Activity, which is why this load takes one
            // instead of a Context.
            interstitialAdapter = new InterstitialAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            interstitialAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Native ads report user actions through their own listener, attached later by
     * setEvvitraNativeActionListener.
     */
    @Override
    public final void loadNativeAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            nativeAdapter = new NativeAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            nativeAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 激励视频
     */
    @Override
    public final void loadRewardVideoAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // The reward sub-adapter uses its own load and render method names, so it is called
            // differently from the other formats here and in notifyWinPrice.
            rewardVideoAdapter = new PtgRewardVideoAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            rewardVideoAdapter.loadRewardVideoAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * Banner
     */
    @Override
    public final void loadBannerAD(Activity activity, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // The banner takes an Activity like the interstitial, and its field is checked first
            // by every dispatch method below.
            bannerAdapter = new BannerAdapter(activity, evvitraAdapterADConfig, evvitraBiddingListener);
            bannerAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 信息流模板
     */
    @Override
    public final void loadFeedAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
        try {
            // The feed sub-adapter is set up the same way and is reached last among the first five
            // formats during dispatch.
            feedAdapter = new FeedAdapter(context, evvitraAdapterADConfig, evvitraBiddingListener);
            feedAdapter.loadAd();
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 信息流自渲染
     */
    @Override
    public final void loadDrawAD(Context context, EvvitraAdapterADConfig evvitraAdapterADConfig) {
    }

    /**
     * Answers from the first non-null field in the order banner, splash, interstitial, reward
     * video, feed, native. It returns true when no sub-adapter exists, for example right after
     * destroy, and also when the check throws.
     */
    @Override
    public final boolean isAdValid() {
        try {
            if (bannerAdapter != null) {
                return bannerAdapter.isAdValid();
            }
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
        return true;
    }


    @Override
    public final String getNetworkName() {
        // Fixed network name returned to the mediation layer.
        return "Mp";
    }

    /**
     * 竞败
     */
    @Override
    public final void notifyFailPrice(EvvitraLossBiddingReason lossBiddingReason) {
        // Forwards the loss to the first non-null field in the order banner, splash, interstitial,
        // feed, reward video. Native is not in this chain, so a native-only adapter forwards
        // nothing.
        try {
            if (bannerAdapter != null) {
                bannerAdapter.notifyFailPrice(lossBiddingReason);
                return;
            }
            if (splashAdapter != null) {
                splashAdapter.notifyFailPrice(lossBiddingReason);
                return;
            }
            if (interstitialAdapter != null) {
                interstitialAdapter.notifyFailPrice(lossBiddingReason);
                return;
            }
            if (feedAdapter != null) {
                feedAdapter.notifyFailPrice(lossBiddingReason);
                return;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.notifyFailPrice(lossBiddingReason);
                return;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 竞胜，渲染广告
     */
    @Override
    public final void notifyWinPrice(boolean isBiddingSuccess) {
        // A win renders the first non-null sub-adapter, using the same order as notifyFailPrice.
        // The reward sub-adapter is reached through renderRewardVideoAD.
        try {
            if (bannerAdapter != null) {
                bannerAdapter.renderAD();
                return;
            }
            if (splashAdapter != null) {
                splashAdapter.renderAD();
                return;
            }
            if (interstitialAdapter != null) {
                interstitialAdapter.renderAD();
                return;
            }
            if (feedAdapter != null) {
                feedAdapter.renderAD();
                return;
            }
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.renderRewardVideoAD();
                return;
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 函数回调监听
     */
    @Override
    public final void setEvvitraBiddingActionListener(EvvitraBiddingActionListener evvitraBiddingActionListener) {
        // The super call stores the listener in the base class even when no sub-adapter exists
        // yet. Only a banner, splash, interstitial or feed sub-adapter that exists at this moment
        // is handed the listener, and only the first one found. Reward video and native get theirs
        // through the two setters below.
        super.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
        try {
            EvvitraBaseAdAdapterAdLoad evvitraBaseAdAdapterAdLoad = null;
            if (bannerAdapter != null) {
                evvitraBaseAdAdapterAdLoad = bannerAdapter;
            } else if (splashAdapter != null) {
                evvitraBaseAdAdapterAdLoad = splashAdapter;
            } else if (interstitialAdapter != null) {
                evvitraBaseAdAdapterAdLoad = interstitialAdapter;
            } else if (feedAdapter != null) {
                evvitraBaseAdAdapterAdLoad = feedAdapter;
            }
            if (evvitraBaseAdAdapterAdLoad != null) {
                evvitraBaseAdAdapterAdLoad.setEvvitraBiddingActionListener(evvitraBiddingActionListener);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    @Override
    public final void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener) {
        // Only the reward video sub-adapter takes this listener; the other formats ignore it.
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
    public final void setEvvitraNativeActionListener(EvvitraNativeActionListener evvitraNativeActionListener) {
        // Unlike the other setters, this one is not wrapped in a try, so a throw from the native
        // sub-adapter reaches the caller.
        super.setEvvitraNativeActionListener(evvitraNativeActionListener);
        if (nativeAdapter != null) {
            nativeAdapter.setEvvitraNativeActionListener(evvitraNativeActionListener);
        }
    }

    /**
     * 开屏展示
     */
    @Override
    public final void showSplashAD(Context context, ViewGroup container) {
        try {
            // Does nothing if no splash was loaded or it was already destroyed.
            if (splashAdapter != null) {
                splashAdapter.showAd(context, container);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 插屏展示
     */
    @Override
    public final void showInterstitialAD(Activity activity) {
        try {
            // The show is skipped if either the interstitial or the activity is null.
            if (interstitialAdapter != null && activity != null) {
                interstitialAdapter.showAd(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }

    /**
     * 激励视频
     */
    @Override
    public final void showRewardVideoAD(Activity activity) {
        try {
            // Does nothing if no reward video sub-adapter exists.
            if (rewardVideoAdapter != null) {
                rewardVideoAdapter.showRewardVideoAd(activity);
            }
        } catch (Throwable throwable) {
            EvvitraSDkManager.getInstance().upLoadCatchException(throwable);
        }
    }
}
