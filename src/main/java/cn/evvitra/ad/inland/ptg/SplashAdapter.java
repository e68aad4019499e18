package cn.evvitra.ad.inland.ptg;

import android.content.Context;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterSplash;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgSplashAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

/**
 * Ptg splash, shown in the app's container after the win.
 */
public final class SplashAdapter extends EvvitraBaseAdAdapterSplash {

    public PtgSplashAd splashAd;

    public SplashAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotID).build();
            PtgAdSdk.get().loadSplashAd(context, adSlot, new PtgAdNative.SplashAdListener() {
                @Override
                public void onError(AdError error) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(error.getErrorCode(), error.getMessage());
                    }
                }

                @Override
                public void onSplashAdLoad(PtgSplashAd ad) {
                    splashAd = ad;
                    price = getPrice();
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadSuccess(price);
                    }
                }
            });
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Won: the loaded splash is ready to show.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (splashAd != null && splashAd.isReady()) {
            evvitraBiddingActionListener.onAdRenderSuccess(null);
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                    EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
        }
    }

    @Override
    public void showAd(Context context, ViewGroup container) {
        if (splashAd == null) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorCode(),
                        EvvitraAdBaseError.OTHER_AD_IS_DESTROY.getErrorMessage());
            }
            return;
        }
        splashAd.setAdInteractionListener(new PtgSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
            }

            @Override
            public void onAdClicked() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
            }

            @Override
            public void onAdSkip() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdSkip();
            }

            @Override
            public void onAdDismiss() {
                if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClose();
            }
        });
        splashAd.showSplashAd(container);
    }

    @Override
    public int getPrice() {
        return splashAd == null ? -1 : (int) splashAd.getEcpm();
    }

    @Override
    public boolean isAdValid() {
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
        if (splashAd != null && reason != null) {
            AdBidLossReason lossReason = new AdBidLossReason();
            lossReason.setWinPrice(reason.getBiddingPrice());
            splashAd.notifyBidLoss(lossReason);
        }
    }

    @Override
    public void destroy() {
        if (splashAd != null) {
            splashAd.destroy();
            splashAd = null;
        }
    }
}
