// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk, closed, not served): called members
// only. It loads and shows no ad: every request answers with its onError / load-fail callback.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

/** The SDK's ad manager type: creates the loaders. */
public interface TTAdManager {
    TTAdNative createAdNative(Context context);

    void requestPermissionIfNecessary(Context context);
}
