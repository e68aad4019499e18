/*
 * One ad unit that can be rendered, shown through its view and destroyed.
 */
package com.ralsadex.tcast.middleware.tcast.ad;

import android.view.View;

public interface TCastAd {
    void render();

    void destroy();

    View getAdView();
}
