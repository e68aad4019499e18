// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members that the first-commit NativeAdLoader calls.
package cn.evvitra.ad.inland.support;

import android.content.Context;

/**
 * The loader that a dispatcher works for: it hands loaded batches back to it and reports errors.
 */
public interface AdLoaderHost {
    AdBatch attach(AdBatch ads);

    void onError(AdError error);

    String getSlotId();

    Context getContext();
}
