package cn.evvitra.ad.inland.base.bid;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;

/**
 * What a native advert reports back to the core: the app's price notice and its render.
 */
public interface EvvitraNativeActionListener {

    void notifyWinPrice(double price, EvvitraBidderSource source);

    void notifyWinPriceFailure(double price, EvvitraBidderSource source, EvvitraLossBiddingReason reason);

    void onAdRenderSuccess();

    void onExposure();

    void onClick();

    void onClose();
}
