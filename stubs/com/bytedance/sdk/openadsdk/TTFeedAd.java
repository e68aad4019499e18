// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk, closed, not served): called members
// only. It loads and shows no ad: every request answers with its onError / load-fail callback.
package com.bytedance.sdk.openadsdk;

import android.view.View;

/** A feed ad; the feed loader answers with no fill, so none exists. */
public interface TTFeedAd extends TTNativeAd {
    View getAdView();
}
