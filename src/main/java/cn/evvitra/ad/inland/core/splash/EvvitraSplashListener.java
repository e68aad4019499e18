package cn.evvitra.ad.inland.core.splash;

import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The app's listener of a splash ad.
 */
public interface EvvitraSplashListener {

    void onAdLoadSuccess(double price);

    void onAdLoadFailure(EvvitraAdError error);

    void onAdRenderSuccess();

    void onAdRenderFailure(EvvitraAdError error);

    void onAdExposure();

    void onAdShowFailure(EvvitraAdError error);

    void onAdClick();

    void onAdSkip();

    void onAdClose();
}
