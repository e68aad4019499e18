// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torvalia.adsdk.lib.model.AdError;
import com.torvalia.adsdk.lib.model.AdSlot;
import com.torvalia.adsdk.lib.provider.PtgAdNative;

public final class PtgAdSdk {

    private static final PtgAdSdk INSTANCE = new PtgAdSdk();
    private static PtgSDKConfig config;

    private PtgAdSdk() {
    }

    public static void init(Context context, PtgSDKConfig sdkConfig) {
        if (sdkConfig == null || sdkConfig.mediaId == null || sdkConfig.mediaId.isEmpty()) {
            throw new IllegalArgumentException("media id is empty");
        }
        config = sdkConfig;
    }

    public static PtgAdSdk get() {
        return INSTANCE;
    }

    private static AdError noFill() {
        return new AdError(AdError.NO_FILL, config == null ? "sdk not initialized" : "no ad fill");
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadInteractionExpressAd(Context context, AdSlot slot, PtgAdNative.InteractionExpressAdListener listener) {
        post(() -> listener.onError(noFill()));
    }

    public void loadRewardVideoAd(Context context, AdSlot slot, PtgAdNative.RewardVideoAdListener listener) {
        post(() -> listener.onError(noFill()));
    }

    public void loadNativeExpressAd(Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        post(() -> listener.onError(noFill()));
    }

    public void loadBannerExpressAd(Context context, AdSlot slot, PtgAdNative.NativeExpressAdListener listener) {
        post(() -> listener.onError(noFill()));
    }

    public void loadSplashAd(Context context, AdSlot slot, PtgAdNative.SplashAdListener listener) {
        post(() -> listener.onError(noFill()));
    }

    public void loadNativeAd(Context context, AdSlot slot, PtgAdNative.NativeAdListener listener) {
        post(() -> listener.onError(noFill()));
    }
}
