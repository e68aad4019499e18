package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;

/**
 * A network's draw (full-screen video feed) ad.
 */
public abstract class EvvitraBaseAdAdapterDraw extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraNativesAdVideoListener evvitraNativesAdVideoListener;

    public EvvitraBaseAdAdapterDraw(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener,
                                    EvvitraNativesAdVideoListener videoListener) {
        super(context, config, loadListener);
        this.evvitraNativesAdVideoListener = videoListener;
    }
}
