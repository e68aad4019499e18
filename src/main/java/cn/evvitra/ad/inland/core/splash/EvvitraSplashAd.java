package cn.evvitra.ad.inland.core.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.mediation.EvvitraMediation;

/**
 * A splash ad: loadAd runs the auction; the app's win notice lets the winner render, and showAd
 * puts it into the app's container.
 */
public class EvvitraSplashAd {

    private final EvvitraMediation mediation;
    private EvvitraSplashListener listener;
    private BaseAdAdapter winner;

    public EvvitraSplashAd(Activity activity, EvvitraSlotConfig slotConfig) {
        mediation = new EvvitraMediation(activity, slotConfig, EvvitraMediation.AdType.SPLASH);
    }

    public void setEvvitraSplashListener(EvvitraSplashListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mediation.load(new EvvitraMediation.Callback() {
            @Override
            public void onWin(BaseAdAdapter adapter, double price, EvvitraNativeAdvert advert) {
                winner = adapter;
                adapter.setEvvitraBiddingActionListener(new ActionBridge());
                if (listener != null) {
                    listener.onAdLoadSuccess(price);
                }
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                if (listener != null) {
                    listener.onAdLoadFailure(new EvvitraAdError(error));
                }
            }
        });
    }

    /**
     * The app takes the ad: the winning network renders it.
     */
    public void notifyWinPrice(double price, EvvitraBidderSource source) {
        if (winner != null) {
            winner.notifyWinPrice(true);
        }
    }

    public void showAd(Activity activity, ViewGroup container) {
        if (winner == null) {
            if (listener != null) {
                listener.onAdShowFailure(new EvvitraAdError(EvvitraAdBaseError.AD_NOT_LOAD_ERROR));
            }
            return;
        }
        winner.showSplashAD(activity, container);
    }

    public void destroy() {
        mediation.cancel();
        if (winner != null) {
            winner.destroy();
            winner = null;
        }
    }

    private final class ActionBridge implements EvvitraBiddingActionListener {
        @Override
        public void onAdRenderSuccess(View view) {
            if (listener != null) listener.onAdRenderSuccess();
        }

        @Override
        public void onAdRenderFailure(int code, String msg) {
            if (listener != null) listener.onAdRenderFailure(new EvvitraAdError(code, msg));
        }

        @Override
        public void onAdShowFailure(int code, String msg) {
            if (listener != null) listener.onAdShowFailure(new EvvitraAdError(code, msg));
        }

        @Override
        public void onAdExposure() {
            if (listener != null) listener.onAdExposure();
        }

        @Override
        public void onAdClick() {
            if (listener != null) listener.onAdClick();
        }

        @Override
        public void onAdClose() {
            if (listener != null) listener.onAdClose();
        }

        @Override
        public void onAdSkip() {
            if (listener != null) listener.onAdSkip();
        }
    }
}
