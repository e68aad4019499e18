// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

import com.fl.saas.adx.api.mixNative.NativeAdView;

public interface NativeAdActionListener {
    void onAdImpressed(NativeAdView view);

    void onAdClicked(NativeAdView view);

    void onAdFailed(NativeAdView view, ErrorResult errorResult);

    void onAdClose(NativeAdView view);

    void onAdVideoStart(NativeAdView view);

    void onAdVideoProgress(NativeAdView view, long current);

    void onAdVideoEnd(NativeAdView view);
}
