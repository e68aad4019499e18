package cn.evvitra.ad.inland.core.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingActionListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.mediation.EvvitraMediation;

/**
 * A banner ad, itself the view the app attaches: the winner's rendered banner is put inside it.
 */
public class EvvitraBannerAd extends FrameLayout {

    private final EvvitraMediation mediation;
    private EvvitraBannerListener listener;
    private BaseAdAdapter winner;

    public EvvitraBannerAd(Activity activity, EvvitraSlotConfig slotConfig) {
        super(activity);
        mediation = new EvvitraMediation(activity, slotConfig, EvvitraMediation.AdType.BANNER);
    }

    public void setEvvitraBannerListener(EvvitraBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mediation.load(new EvvitraMediation.Callback() {
            @Override
            public void onWin(BaseAdAdapter adapter, double price, EvvitraNativeAdvert advert) {
                if (winner != null && winner != adapter) {
                    removeAllViews();
                    winner.destroy();
                }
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
     * The app takes the ad: the winning network renders its banner into this view.
     */
    public void notifyWinPrice(double price, EvvitraBidderSource source) {
        if (winner != null) {
            winner.notifyWinPrice(true);
        }
    }

    public boolean isAdValid() {
        return winner != null && winner.isAdValid();
    }

    public void destroy() {
        mediation.cancel();
        removeAllViews();
        if (winner != null) {
            winner.destroy();
            winner = null;
        }
    }

    private final class ActionBridge implements EvvitraBiddingActionListener {
        @Override
        public void onAdRenderSuccess(View view) {
            if (view != null && view.getParent() != EvvitraBannerAd.this) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                removeAllViews();
                addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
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
            if (listener != null) listener.onAdClose();
        }
    }
}
