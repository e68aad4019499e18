package cn.evvitra.ad.inland.ptg;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterFeed;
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
 * Ptg feed (template) ad; its events reach the action listener through FeedAdEventListener.
 */
public final class FeedAdapter extends EvvitraBaseAdAdapterFeed {

    public PtgNativeExpressAd expressAd;

    public FeedAdapter(Context context, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(context, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            AdSlot adSlot = new AdSlot.Builder().setPtgSlotId(slotID).build();
            PtgAdSdk.get().loadNativeExpressAd(context, adSlot, new PtgAdNative.NativeExpressAdListener() {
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
                    expressAd = ads.get(0);
                    expressAd.setAdInteractionListener(new FeedAdEventListener(FeedAdapter.this));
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
     * Won: the ad renders and its view goes to the core.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (expressAd != null && expressAd.isReady()) {
            expressAd.render();
            isRender = true;
            evvitraBiddingActionListener.onAdRenderSuccess(expressAd.getExpressAdView());
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
        }
    }

    /**
     * The user closed the feed ad: its view leaves the page.
     */
    static void handleAdDismiss(FeedAdapter adapter) {
        adapter.isRender = false;
        View view = adapter.expressAd == null ? null : adapter.expressAd.getExpressAdView();
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public int getPrice() {
        return expressAd == null ? -1 : (int) expressAd.getEcpm();
    }

    @Override
    public boolean isAdValid() {
        return expressAd != null && expressAd.isReady();
    }

    @Override
    public void notifyFailPrice(EvvitraLossBiddingReason reason) {
        if (expressAd != null && reason != null) {
            AdBidLossReason lossReason = new AdBidLossReason();
            lossReason.setWinPrice(reason.getBiddingPrice());
            expressAd.notifyBidLoss(lossReason);
        }
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
    }
}
