package cn.evvitra.ad.inland.core.mediation;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterAdLoad;
import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.init.EvvitraMediaInitCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterInitConfig;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import android.app.Application;

/**
 * A network that has format adapters but no aggregator: the core initializes its SDK through the
 * network's initializer (a getInstance() singleton with initSdk), creates its splash adapter by
 * class name and drives it as an aggregator would.
 */
final class EvvitraFormatAdapter extends BaseAdAdapter {

    private final String networkName;
    private final String splashClass;
    private final String initializerClass;
    private EvvitraBaseAdAdapterAdLoad adapter;

    EvvitraFormatAdapter(String networkName, String splashClass, String initializerClass) {
        this.networkName = networkName;
        this.splashClass = splashClass;
        this.initializerClass = initializerClass;
    }

    @Override
    public void initialize(Application application, EvvitraAdapterInitConfig config, EvvitraMediaInitCallback callback) {
        if (initializerClass == null) {
            callback.onSuccess();
            return;
        }
        try {
            Class<?> type = Class.forName(initializerClass);
            Object initializer = type.getMethod("getInstance").invoke(null);
            type.getMethod("initSdk", Application.class, EvvitraAdapterInitConfig.class, EvvitraMediaInitCallback.class)
                    .invoke(initializer, application, config, callback);
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            callback.onFail("no initializer " + initializerClass);
        }
    }

    @Override
    public String getNetworkName() {
        return networkName;
    }

    @Override
    public void loadSplashAD(Context context, EvvitraAdapterADConfig config) {
        try {
            adapter = (EvvitraBaseAdAdapterAdLoad) Class.forName(splashClass)
                    .getConstructor(Context.class, EvvitraAdapterADConfig.class, EvvitraBiddingLoadListener.class)
                    .newInstance(context, config, evvitraBiddingListener);
            adapter.loadAd();
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
            evvitraBiddingListener.onAdLoadFailure(-1, "no splash adapter " + splashClass);
        }
    }

    @Override
    public void notifyWinPrice(boolean allWin) {
        if (adapter != null) {
            adapter.renderAD();
        }
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
        if (adapter != null) {
            adapter.notifyFailPrice(reason);
        }
    }

    @Override
    public void showSplashAD(Context context, ViewGroup viewGroup) {
        if (adapter instanceof EvvitraBaseAdAdapterSplash) {
            ((EvvitraBaseAdAdapterSplash) adapter).showAd(context, viewGroup);
        }
    }

    @Override
    public void setEvvitraBiddingActionListener(EvvitraBiddingActionListener listener) {
        super.setEvvitraBiddingActionListener(listener);
        if (adapter != null) {
            adapter.setEvvitraBiddingActionListener(listener);
        }
    }

    @Override
    public boolean isAdValid() {
        return adapter != null && adapter.isAdValid();
    }

    @Override
    public void destroy() {
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }
}
