package cn.evvitra.ad.inland.ad.splash.model;

import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

/**
 * Clicks on the core's own splash overlay (CustomSplashView).
 */
public interface EvvitraCustomSplashEventCallback {

    void onAdClick(EvvitraADClickType clickType);
}
