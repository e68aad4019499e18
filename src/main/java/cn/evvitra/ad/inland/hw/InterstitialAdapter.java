package cn.evvitra.ad.inland.hw;

import android.app.Activity;

import cn.evvitra.ad.inland.base.adapter.EvvitraBaseAdAdapterInterstitial;
import cn.evvitra.ad.inland.base.bid.EvvitraBiddingLoadListener;
import cn.evvitra.ad.inland.base.javabean.EvvitraAdapterADConfig;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.init.EvvitraSDkManager;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.InterstitialAd;

/**
 * Huawei interstitial, shown over the app's activity after the win.
 */
public final class InterstitialAdapter extends EvvitraBaseAdAdapterInterstitial {

    public InterstitialAd interstitialAd;

    public InterstitialAdapter(Activity activity, EvvitraAdapterADConfig config, EvvitraBiddingLoadListener loadListener) {
        super(activity, config, loadListener);
    }

    @Override
    public void loadAd() {
        super.loadAd();
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdId(slotID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    price = getPrice();
                    if (evvitraBiddingLoadListener != null) evvitraBiddingLoadListener.onAdLoadSuccess(price);
                }

                @Override
                public void onAdFailed(int errorCode) {
                    if (evvitraBiddingLoadListener != null) {
                        evvitraBiddingLoadListener.onAdLoadFailure(errorCode, "hw interstitial load failed");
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
            interstitialAd.loadAd(new AdParam.Builder().build());
        } catch (Throwable e) {
            EvvitraSDkManager.getInstance().upLoadCatchException(e);
        }
    }

    @Override
    public void renderAD() {
        super.renderAD();
        if (evvitraBiddingActionListener == null) {
            return;
        }
        if (isAdValid()) {
            evvitraBiddingActionListener.onAdRenderSuccess(null);
        } else {
            evvitraBiddingActionListener.onAdRenderFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                    EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
        }
    }

    @Override
    public void showAd(Activity activity) {
        if (isAdValid()) {
            interstitialAd.show(activity);
        } else if (evvitraBiddingActionListener != null) {
            evvitraBiddingActionListener.onAdShowFailure(EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorCode(),
                    EvvitraAdBaseError.AD_NOT_LOAD_ERROR.getErrorMessage());
        }
    }

    @Override
    public int getPrice() {
        return interstitialAd == null ? -1 : HwInitManager.price(interstitialAd.getBiddingInfo());
    }

    @Override
    public boolean isAdValid() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
