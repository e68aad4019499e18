/*
 * Click callback given to CustomSplashView.setConfig by the splash listener; its onAdClick body is
 * empty, so click types reported through it are dropped.
 */
package cn.evvitra.ad.inland.baidu;

import cn.evvitra.ad.inland.ad.splash.model.EvvitraCustomSplashEventCallback;
import cn.evvitra.ad.inland.base.javabean.EvvitraADClickType;

public final class SplashClickCallback implements EvvitraCustomSplashEventCallback {

    /**
     * 点击回调
     *
     * @param clickType 类型
     */
    @Override
    public void onAdClick(EvvitraADClickType clickType) {

    }
}
