// Stand-in for the FL SaaS ad SDK (closed, not served; its API names are obfuscated): only the members the
// QC adapters call. It loads and shows no ad: every request answers with its onAdFailed callback (no fill).
package com.fl.saas.adx.api;

import android.app.Activity;
import android.content.Context;

import cn.evvitra.ad.inland.support.AdSdkManager;
import cn.evvitra.ad.inland.support.RewardVideoListener;
import cn.evvitra.ad.inland.support.VideoCheckRewardListener;

public class FLVideo {

    private final RewardVideoListener listener;

    private FLVideo(Builder builder) {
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

    /** Shows. */
    public void p(Activity activity) {
    }

    public void destroy() {
    }

    public static class Builder {
        private RewardVideoListener listener;

        public Builder(Context context) {
        }

        /** The slot id. */
        public Builder h(String slotId) {
            return this;
        }

        public Builder j(VideoCheckRewardListener listener) {
            return this;
        }

        public Builder k(RewardVideoListener listener) {
            this.listener = listener;
            return this;
        }

        /** Builds. */
        public FLVideo i() {
            return new FLVideo(this);
        }
    }
}
