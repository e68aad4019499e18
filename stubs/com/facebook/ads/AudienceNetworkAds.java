package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad is ever filled. The SDK's start: it never starts (no network here), and says so to the init listener. */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInitialized(Context context) {
        return false;
    }

    public static InitSettingsBuilder buildInitSettings(Context context) {
        return new InitSettingsBuilder();
    }

    /** Hears the SDK's start. */
    public interface InitListener {
        void onInitialized(InitResult result);
    }

    /** The outcome of a start. */
    public interface InitResult {
        boolean isSuccess();

        String getMessage();
    }

    /** Builds the SDK's start. */
    public static class InitSettingsBuilder {
        private InitListener listener;

        public InitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            if (listener != null) {
                InitListener l = listener;
                new Handler(Looper.getMainLooper()).post(() -> l.onInitialized(new InitResult() {
                    @Override
                    public boolean isSuccess() {
                        return false;
                    }

                    @Override
                    public String getMessage() {
                        return "Audience Network is not available";
                    }
                }));
            }
        }
    }
}
