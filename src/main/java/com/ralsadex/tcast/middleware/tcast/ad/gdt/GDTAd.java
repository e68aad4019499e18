package com.ralsadex.tcast.middleware.tcast.ad.gdt;

import android.view.View;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAd;

/**
 * One GDT native express ad as a TCastAd.
 */
public class GDTAd implements TCastAd {
    private final NativeExpressADView mAdView;

    public GDTAd(NativeExpressADView adView) {
        mAdView = adView;
    }

    @Override
    public void render() {
        mAdView.render();
    }

    @Override
    public void destroy() {
        mAdView.destroy();
    }

    @Override
    public View getAdView() {
        return mAdView;
    }
}
