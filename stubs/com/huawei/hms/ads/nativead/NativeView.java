// Stand-in for the Huawei Ads Kit SDK (com.huawei.hms.ads, closed, not served here): only the members the
// hw adapters call. It loads and shows no ad: every request answers with its failure callback (no fill).
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view a template native ad renders into.
 */
public class NativeView extends FrameLayout {

    public NativeView(Context context) {
        super(context);
    }

    public void setNativeAd(NativeAd nativeAd) {
    }
}
