package com.ralsadex.tcast.ad;

import com.qq.e.ads.nativ.NativeExpressADView;
import com.ralsadex.tcast.main.video.CommonBean;

/**
 * A list row that shows a GDT express ad view (the older lists put one in place of each ad slot
 * of their channel pages).
 */
public class AdData extends CommonBean {
    private NativeExpressADView adView;

    public void setAdView(NativeExpressADView adView) {
        this.adView = adView;
    }
}
