package cn.evvitra.ad.inland.core.natives;

import cn.evvitra.ad.inland.base.natives.EvvitraNativeAdvert;
import cn.evvitra.ad.inland.core.config.EvvitraAdError;

/**
 * The app's listener of a native (feed) ad request.
 */
public interface EvvitraNativeADListener {

    void onAdLoadSuccess(EvvitraNativeAdvert evvitraNativeAdvert);

    void onAdLoadFailure(EvvitraAdError error);
}
