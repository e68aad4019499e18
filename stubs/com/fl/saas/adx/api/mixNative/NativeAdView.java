// Stand-in for the FL SaaS ad SDK (closed, not served; its API names are obfuscated): only the members the
// QC adapters call. It loads and shows no ad: every request answers with its onAdFailed callback (no fill).
package com.fl.saas.adx.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The container a native ad is bound into.
 */
public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context) {
        super(context);
    }
}
