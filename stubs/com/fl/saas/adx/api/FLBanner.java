// Stand-in for the FL SaaS ad SDK (closed, not served; its API names are obfuscated): only the members the
// QC adapters call. It loads and shows no ad: every request answers with its onAdFailed callback (no fill).
package com.fl.saas.adx.api;

import android.content.Context;

import cn.evvitra.ad.inland.support.AdSdkManager;
import cn.evvitra.ad.inland.support.QcBannerAdListener;

public class FLBanner {

    private final QcBannerAdListener listener;

    private FLBanner(Builder builder) {
        this.listener = builder.listener;
    }

    /** Loads. */
    public void o() {
        if (listener != null) {
            AdSdkManager.answerNoFill(listener::onAdFailed);
        }
    }

    /** The loaded ad's price; none. */
    public int k() {
        return -1;
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }

    public static class Builder {
        private QcBannerAdListener listener;

        public Builder(Context context) {
        }

        /** The slot id. */
        public Builder h(String slotId) {
            return this;
        }

        public Builder j(QcBannerAdListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds. */
        public FLBanner i() {
            return new FLBanner(this);
        }
    }
}
