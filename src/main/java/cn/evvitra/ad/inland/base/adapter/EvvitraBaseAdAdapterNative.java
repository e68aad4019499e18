package cn.evvitra.ad.inland.base.adapter;

import android.content.Context;

import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.natives.EvvitraNativesAdVideoListener;

/**
 * A network's native ad: it hands the core an advert that the app renders itself.
 */
public abstract class EvvitraBaseAdAdapterNative extends EvvitraBaseAdAdapterAdLoad {

    public EvvitraNativeActionListener evvitraNativeActionListener;
    public EvvitraNativesAdVideoListener madVideoListener;

    public EvvitraBaseAdAdapterNative(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    public void setEvvitraNativeActionListener(EvvitraNativeActionListener listener) {
        this.evvitraNativeActionListener = listener;
    }

    public void setEvvitraNativesAdVideoListener(EvvitraNativesAdVideoListener listener) {
        this.madVideoListener = listener;
    }

    /**
     * Whether a click on the ad is passed back to the app's listener as well.
     */
    public boolean isClickBack(EvvitraAdapterADConfig config) {
        return config != null;
    }
}
