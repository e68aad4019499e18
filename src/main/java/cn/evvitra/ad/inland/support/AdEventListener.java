package cn.evvitra.ad.inland.support;

import android.view.View;

/**
 * 广告回调
 */
public interface AdEventListener {

    /**
     * 广告视图展示出来
     */
    void onReceived(View adView);

    /**
     * 广告点击
     */
    void onAdClick(String adType);

    /**
     * 广告曝光
     */
    void onAdExposure();

    /**
     * 广告关闭
     */
    void onClosed();
}
