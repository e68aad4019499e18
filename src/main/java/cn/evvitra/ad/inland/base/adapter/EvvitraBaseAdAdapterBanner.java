package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;

/**
 * A network's banner; its render success hands the banner view to the core.
 */
public abstract class EvvitraBaseAdAdapterBanner extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraBaseAdAdapterBanner(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }
}
