package cn.evvitra.ad.inland.base.bid;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;

/**
 * How a network adapter answers a load: its price, the native advert it built, or a failure.
 */
public interface EvvitraBiddingLoadListener {

    void onAdLoadSuccess(double price);

    /**
     * Native adapters hand over the advert they built; its data carries the price.
     */
    void onAdLoadSuccess(EvvitraNativeAdvert nativeAdvert);

    void onAdLoadFailure(int code, String msg);
}
