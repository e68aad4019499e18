/*
 * Callbacks for an ad's lifecycle: ready, shown, clicked with a target URL, and closed.
 */
package cn.evvitra.ad.inland.support;

public interface AdListener {
    void onAdReady();

    void onAdDisplay();

    void onAdClick(String url);

    void onAdClosed();
}
