package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;

import java.util.List;

/**
 * A network adapter's side of a native advert: it binds the SDK's ad to the views the app
 * registers and passes the app's price notices on.
 */
public abstract class EvvitraNativeAdImpMaterialListener {

    private EvvitraNativeAdvert advert;

    void attach(EvvitraNativeAdvert advert) {
        this.advert = advert;
    }

    /**
     * The view the adapter rendered the ad into.
     */
    public void setAdMediaView(View view) {
        if (advert != null) {
            advert.setNativeMediaAdView(view);
        }
    }

    public void onAdRender(Context context, EvvitraNativeAdDataPrivate adData) {
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
    }

    public void notifyWinPriceFailure(double price, EvvitraBidderSource source, EvvitraLossBiddingReason reason) {
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> imageViews, List<View> videoViews,
                                   List<View> clickViews, EvvitraNativeADEventListener listener) {
    }

    public void loadImage(ImageView view, String url) {
    }

    public void destroy() {
    }
}
