// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

public interface NativeAdListener {
    void onNativeAdLoaded(NativeAd nativeAd);

    void onAdFailed(AdError error);
}
