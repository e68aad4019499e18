package cn.evvitra.ad.inland.ptg;

import android.app.Activity;
import android.view.View;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterBanner;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.torvalia.adsdk.lib.PtgAdSdk;
import com.torvalia.adsdk.lib.interf.PtgNativeExpressAd;
import com.torvalia.adsdk.lib.model.AdBidLossReason;
import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

import java.util.List;

/**
 * Ptg banner: a template view rendered after the win and handed to the core.
 */
public final class BannerAdapter extends EvvitraBaseAdAdapterBanner {

    public PtgNativeExpressAd bannerAd;

    public BannerAdapter(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotID).build();
            PtgAdSdk.get().loadBannerExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
                @Override
                public void onError(AdError error) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(error.getErrorCode(), error.getMessage());
                    }
                }

                @Override
                public void onNativeExpressAdLoad(List<PtgNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty()) {
                        onError(new AdError(EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorCode(), EvvitraAdBaseError.OTHER_AD_IS_EMPTY.getErrorMessage()));
                        return;
                    }
                    bannerAd = ads.get(0);
                    bannerAd.setAdInteractionListener(new BannerListener());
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
     * The SDK's banner events, passed on to the core's action listener.
     */
    private final class BannerListener implements PtgNativeExpressAd.AdInteractionListener {
        @Override
        public void onAdShow() {
            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
        }

        @Override
        public void onAdClicked() {
            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
        }

        @Override
        public void onAdDismiss() {
            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClose();
        }

        @Override
        public void onRenderSuccess(View view) {
            isRender = true;
            if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdRenderSuccess(view);
        }

        @Override
        public void onRenderFail(AdError error) {
            if (evvitraBiddingActionListener != null) {
                evvitraBiddingActionListener.onAdRenderFailure(error.getErrorCode(), error.getMessage());
            }
        }
    }

    /**
     * Won: the banner renders; its render callback hands the view on.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (bannerAd != null && bannerAd.isReady()) {
            bannerAd.render();
        } else if (evvitraBiddingActionListener != null) {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
        }
    }

    @Override
    public int getPrice() {
        return bannerAd == null ? -1 : (int) bannerAd.getEcpm();
    }

    @Override
    public boolean isAdValid() {
        return isRender && bannerAd != null;
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
        if (bannerAd != null && reason != null) {
            AdBidLossReason lossReason = new AdBidLossReason();
            lossReason.setWinPrice(reason.getBiddingPrice());
            bannerAd.notifyBidLoss(lossReason);
        }
    }

    @Override
    public void destroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }
}
