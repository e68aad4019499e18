// Stand-in for the CSJ / Pangle ad SDK (com.bytedance.sdk.openadsdk, closed, not served): called members
// only. It loads and shows no ad: every request answers with its onError / load-fail callback.
package com.bytedance.sdk.openadsdk;

/** A picture of a native ad. */
public interface TTImage {
    boolean isValid();

    String getImageUrl();
}
