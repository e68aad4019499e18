// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.HwAds;

public class NativeAdLoader {

    private final AdListener adListener;

    private NativeAdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdParam param) {
        if (adListener != null) {
            HwAds.answerNoAd(adListener::onAdFailed);
        }
    }

    public static final class Builder {
        private AdListener adListener;

        public Builder(Context context, String adId) {
        }

        public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
            return this;
        }

        public Builder setAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public NativeAdLoader build() {
            return new NativeAdLoader(adListener);
        }
    }
}
