package cn.evvitra.ad.inland.base.adapter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;

/**
 * One ad network as the mediation core sees it. The core creates it by class name from the slot
 * strategy, initializes it, loads one format, and tells it whether it won.
 */
public abstract class BaseAdAdapter {

    /**
     * The core's listener of the load; the adapter hands it to the format adapter it creates.
     */
    public EvvitraBiddingLoadListener evvitraBiddingListener;
    public EvvitraBiddingActionListener evvitraBiddingActionListener;
    public EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener;
    public EvvitraNativeActionListener evvitraNativeActionListener;
    public EvvitraNativesAdVideoListener evvitraNativesAdVideoListener;

    public abstract void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback);

    public abstract String getNetworkName();

    public void setEvvitraBiddingLoadListener(EvvitraBiddingLoadListener listener) {
        this.evvitraBiddingListener = listener;
    }

    public void loadBannerAD(Activity activity, EvvitraAdapterADConfig config) {
    }

    public void loadFeedAD(Context context, EvvitraAdapterADConfig config) {
    }

    public void loadInterstitialAD(Activity activity, EvvitraAdapterADConfig config) {
    }

    public void loadNativeAD(Context context, EvvitraAdapterADConfig config) {
    }

    public void loadDrawAD(Context context, EvvitraAdapterADConfig config) {
    }

    public void loadSplashAD(Context context, EvvitraAdapterADConfig config) {
    }

    public void loadRewardVideoAD(Context context, EvvitraAdapterADConfig config) {
    }

    /**
     * The adapter won: it renders its ad.
     */
    public void notifyWinPrice(boolean allWin) {
    }

    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
    }

    public void showInterstitialAD(Activity activity) {
    }

    public void showSplashAD(Context context, ViewGroup viewGroup) {
    }

    public void showRewardVideoAD(Activity activity) {
    }

    public boolean isAdValid() {
        return true;
    }

    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener listener) {
        this.evvitraBiddingActionListener = listener;
    }

    public void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener listener) {
        this.evvitraBiddingActionRewardListener = listener;
    }

    public void setEvvitraNativeActionListener(EvvitraNativeActionListener listener) {
        this.evvitraNativeActionListener = listener;
    }

    public void setEvvitraNativesAdVideoListener(EvvitraNativesAdVideoListener listener) {
        this.evvitraNativesAdVideoListener = listener;
    }

    public void destroy() {
    }
}
