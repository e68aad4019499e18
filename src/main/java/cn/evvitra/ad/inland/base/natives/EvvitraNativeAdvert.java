package cn.evvitra.ad.inland.base.natives;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.evvitra.ad.inland.base.adapter.EvvitraBidderSource;
import cn.evvitra.ad.inland.base.adapter.EvvitraLossBiddingReason;

import java.util.List;

/**
 * A loaded native ad as the app holds it: its data, and the calls that the adapter's listener
 * carries out.
 */
public class EvvitraNativeAdvert {

    private final Context context;
    private final EvvitraNativeAdDataPrivate adData;
    private final EvvitraNativeAdImpMaterialListener listener;
    private View nativeMediaAdView;
    private EvvitraNativesAppDownloadListener appDownloadListener;

    public EvvitraNativeAdvert(Context context, EvvitraNativeAdDataPrivate adData, EvvitraNativeAdImpMaterialListener listener) {
        this.context = context;
        this.adData = adData;
        this.listener = listener;
        listener.attach(this);
    }

    public EvvitraNativeAdData getEvvitraNativeAdData() {
        return adData;
    }

    public void notifyWinPrice(double price, EvvitraBidderSource source) {
        listener.notifyWinPrice(price, source);
    }

    public void notifyWinPriceFailure(double price, EvvitraBidderSource source, EvvitraLossBiddingReason reason) {
        listener.notifyWinPriceFailure(price, source, reason);
    }

    /**
     * Lets the adapter draw the ad into its own view (template ads).
     */
    public void render() {
        listener.onAdRender(context, adData);
    }

    public void registerNativeView(Activity activity, ViewGroup container, List<View> imageViews, List<View> videoViews,
                                   List<View> clickViews, EvvitraNativeADEventListener eventListener) {
        listener.registerNativeView(activity, container, imageViews, videoViews, clickViews, eventListener);
    }

    public View getNativeMediaAdView() {
        return nativeMediaAdView;
    }

    public void setNativeMediaAdView(View nativeMediaAdView) {
        this.nativeMediaAdView = nativeMediaAdView;
    }

    public EvvitraNativesAppDownloadListener getEvvitraNativesAppDownloadListener() {
        return appDownloadListener;
    }

    public void setEvvitraNativesAppDownloadListener(EvvitraNativesAppDownloadListener listener) {
        this.appDownloadListener = listener;
    }

    public void destroy() {
        listener.destroy();
    }
}
