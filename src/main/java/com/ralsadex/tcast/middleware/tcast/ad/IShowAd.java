/*
 * Callback that tells the implementer an ad has been shown.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

/**
 * 播放广告的接口
 */

public interface IShowAd {

    void onAdShowed();

}
