package cn.evvitra.ad.inland.core.natives;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.BaseAdAdapter;
import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraNativeActionListener;
import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;
import cn.evvitra.ad.inland.core.config.EvvitraSlotConfig;
import cn.evvitra.ad.inland.core.mediation.EvvitraMediation;

/**
 * Native (feed) ads that the app renders itself.
 */
public final class EvvitraNativeAd {

    private EvvitraNativeAd() {
    }

    /**
     * Runs the auction for the slot and hands the winner's advert to the listener.
     */
    public static void fetchFeedsAd(Activity activity, EvvitraSlotConfig slotConfig, EvvitraNativeADListener listener) {
        new EvvitraMediation(activity, slotConfig, EvvitraMediation.AdType.NATIVE).load(new EvvitraMediation.Callback() {
            @Override
            public void onWin(BaseAdAdapter adapter, double price, EvvitraNativeAdvert advert) {
                if (advert == null) {
                    adapter.destroy();
                    listener.onAdLoadFailure(new EvvitraAdError(EvvitraAdBaseError.OTHER_AD_IS_EMPTY));
                    return;
                }
                adapter.setEvvitraNativeActionListener(new EvvitraNativeActionListener() {
                    @Override
                    public void notifyWinPrice(double winPrice, EvvitraBidderSource source) {
                        adapter.notifyWinPrice(true);
                    }

                    @Override
                    public void notifyWinPriceFailure(double winPrice, EvvitraBidderSource source, EvvitraLossBiddingReason reason) {
                        adapter.notifyFailPrice(reason);
                    }

                    @Override
                    public void onAdRenderSuccess() {
                    }

                    @Override
                    public void onExposure() {
                    }

                    @Override
                    public void onClick() {
                    }

                    @Override
                    public void onClose() {
                    }
                });
                listener.onAdLoadSuccess(advert);
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                listener.onAdLoadFailure(new EvvitraAdError(error));
            }
        });
    }
}
