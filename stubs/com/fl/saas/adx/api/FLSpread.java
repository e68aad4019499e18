// Stand-in for the FL SaaS ad SDK (closed, not served; its API names are obfuscated): only the members the
// QC adapters call. It loads and shows no ad: every request answers with its onAdFailed callback (no fill).
package com.fl.saas.adx.api;

import android.content.Context;

import cn.evvitra.ad.inland.support.AdSdkManager;
import cn.evvitra.ad.inland.support.SplashAdListener;
import cn.evvitra.ad.inland.support.SplashLoadListener;

/**
 * The splash: a load with no fill reaches only the ad listener's onAdFailed (the load listener
 * hears of loaded ads alone).
 */
public class FLSpread {

    private final SplashAdListener adListener;

    private FLSpread(Builder builder) {
        this.adListener = builder.adListener;
    }

    /** Loads. */
    public void o() {
        if (adListener != null) {
            AdSdkManager.answerNoFill(adListener::onAdFailed);
        }
    }

    public void destroy() {
    }

    public static class Builder {
        private SplashAdListener adListener;

        public Builder(Context context) {
        }

        /** The slot id. */
        public Builder h(String slotId) {
            return this;
        }

        public Builder o(SplashLoadListener listener) {
            return this;
        }

        public Builder n(SplashAdListener listener) {
            this.adListener = listener;
            return this;
        }

        /** Builds. */
        public FLSpread m() {
            return new FLSpread(this);
        }
    }
}
