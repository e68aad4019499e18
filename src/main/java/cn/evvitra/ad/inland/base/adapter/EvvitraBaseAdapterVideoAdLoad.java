package cn.evvitra.ad.inland.base.adapter;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionRewardListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * A network's reward video.
 */
public abstract class EvvitraBaseAdapterVideoAdLoad extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraBiddingActionRewardListener evvitraBiddingActionRewardListener;
    /**
     * The core's load listener, as the reward adapters name it.
     */
    public EvvitraBiddingLoadListener evvitraBidindRewardVideoListener;

    public EvvitraBaseAdapterVideoAdLoad(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
        this.evvitraBidindRewardVideoListener = loadListener;
    }

    public void setEvvitraBiddingActionRewardListener(EvvitraBiddingActionRewardListener listener) {
        this.evvitraBiddingActionRewardListener = listener;
    }

    public void loadRewardVideoAd() {
        loadAd();
    }

    public void renderRewardVideoAD() {
        renderAD();
    }

    public void showRewardVideoAd(Activity activity) {
    }
}
