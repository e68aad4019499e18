package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * A network's splash, shown in the app's container.
 */
public abstract class EvvitraBaseAdAdapterSplash extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraBaseAdAdapterSplash(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    public void showAd(Context context, ViewGroup container) {
    }
}
