package cn.evvitra.ad.inland.base.adapter;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * A network's interstitial, shown over an activity.
 */
public abstract class EvvitraBaseAdAdapterInterstitial extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraBaseAdAdapterInterstitial(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    public void showAd(Activity activity) {
    }
}
