/*
 * Receives the outcome of an ad load: either the loaded ad or an error result.
 */
package cn.evvitra.ad.inland.support;

public interface AdLoadCallback {
    void onAdLoaded(LoadedAd ad);

    void onAdFailed(ErrorResult errorRes);
}
