package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * A network's feed (template) ad; its render success hands the ad view to the core.
 */
public abstract class EvvitraBaseAdAdapterFeed extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraBaseAdAdapterFeed(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }
}
