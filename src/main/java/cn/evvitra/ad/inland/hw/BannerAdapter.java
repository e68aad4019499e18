package cn.evvitra.ad.inland.hw;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterBanner;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerView;

/**
 * Huawei banner: the loaded banner view is handed to the core after the win.
 */
public final class BannerAdapter extends EvvitraBaseAdAdapterBanner {

    public BannerView bannerView;

    public BannerAdapter(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            bannerView = new BannerView(context);
            bannerView.setAdId(slotID);
            bannerView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    isRender = true;
                    price = getPrice();
                    if (evvitraBiddingLoadListener != null) evvitraBiddingLoadListener.onAdLoadSuccess(price);
                }

                @Override
                public void onAdFailed(int errorCode) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(errorCode, "hw banner load failed");
                    }
                }

                @Override
                public void onAdImpression() {
                    if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdExposure();
                }

                @Override
                public void onAdClicked() {
                    if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClick();
                }

                @Override
                public void onAdClosed() {
                    if (evvitraBiddingActionListener != null) evvitraBiddingActionListener.onAdClose();
                }
            });
            bannerView.loadAd(new AdParam.Builder().build());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    /**
     * Won: the loaded banner view goes to the core.
     */
    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (isAdValid()) {
            evvitraBiddingActionListener.onAdRenderSuccess(bannerView);
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorCode(),
                    EvvitraAdBaseError.OTHER_AD_RENDER_ERROR.getErrorMessage());
        }
    }

    @Override
    public int getPrice() {
        return bannerView == null ? -1 : HwInitManager.price(bannerView.getBiddingInfo());
    }

    @Override
    public boolean isAdValid() {
        return isRender && bannerView != null;
    }

    @Override
    public void destroy() {
        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }
    }
}
