// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads.nativead;

import android.net.Uri;
import android.os.Bundle;

import com.huawei.hms.ads.BiddingInfo;

import java.util.List;

public abstract class NativeAd {

    public interface NativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract List<Uri> getImages();

    public abstract BiddingInfo getBiddingInfo();

    public abstract boolean recordImpressionEvent(Bundle extras);

    public abstract void recordClickEvent();

    public abstract void destroy();
}
