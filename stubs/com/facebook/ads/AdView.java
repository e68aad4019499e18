package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. A banner view: each load reports "no fill" to its listener on the main thread and the view stays empty. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        if (config.listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> config.listener.onError(this, AdError.NO_FILL));
        }
    }

    @Override
    public void destroy() {
    }

    /** The settings of one banner load. */
    public static class AdViewLoadConfig {
        private final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }

    /** Builds a banner load's settings. */
    public static class AdViewLoadConfigBuilder {
        private AdListener listener;

        public AdViewLoadConfigBuilder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(listener);
        }
    }
}
