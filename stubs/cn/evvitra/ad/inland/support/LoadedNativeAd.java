// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

import android.view.View;

import com.fl.saas.adx.api.mixNative.NativeAdView;

/**
 * A loaded native ad: its data, price and the app's views it binds to.
 */
public interface LoadedNativeAd {
    boolean isReady();

    int getECPM();

    NativeAd getNativeAd();

    void setActionListener(NativeAdActionListener listener);

    void bindView(NativeAdView container, View content);

    void registerViews(ViewRegistry registry);

    void destroy();
}
