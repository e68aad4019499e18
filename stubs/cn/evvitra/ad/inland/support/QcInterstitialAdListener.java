// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

public interface QcInterstitialAdListener {
    void onAdReady();

    void onAdFailed(ErrorResult errorResult);

    void onAdDisplay();

    void onAdClick(String clickUrl);

    void onAdClosed();
}
