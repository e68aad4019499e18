package cn.evvitra.ad.inland.core.banner;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The app's listener of a banner ad.
 */
public interface EvvitraBannerListener {

    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdShowFailure(EvvitraAdError error);

    void onAdClick();

    void onAdClose();
}
