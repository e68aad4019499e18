/*
 * Wraps an ad's Android View in a CommonBean so it can sit in a content list; hasView reports
 * whether one is set.
 */
package com.ralsadex.tcast.ad;

import android.view.View;

import com.ralsadex.tcast.main.video.CommonBean;

public class CSJAdData extends CommonBean {
    private View adView;

    public void setAdView(View adView) {
        this.adView = adView;
    }

    public View getAdView() {
        return adView;
    }

    public boolean hasView() {
        return adView != null;
    }

}
