/*
 * Wraps a TCastAd in a CommonBean so it can replace a placeholder in a content list; hasView
 * reports whether one is set.
 */
package com.ralsadex.tcast.ad;

import com.ralsadex.tcast.main.video.CommonBean;
import com.ralsadex.tcast.middleware.tcast.ad.TCastAd;

public class GDTAdData extends CommonBean {
    private TCastAd adView;

    public void setAdView(TCastAd adView) {
        this.adView = adView;
    }

    public TCastAd getAd() {
        return adView;
    }

    public boolean hasView() {
        return adView != null;
    }

}
