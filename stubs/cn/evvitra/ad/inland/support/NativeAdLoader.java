// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
// The SDK's native loader as the QC adapter calls it (the copy in src/main/java is another version of
// it, with no static load and ten SDK internals missing; it stays out of the build). No fill.
package cn.evvitra.ad.inland.support;

import android.content.Context;

public final class NativeAdLoader {

    private NativeAdLoader() {
    }

    public static void load(Context context, AdRequest request, NativeAdLoadListener listener) {
        AdSdkManager.answerNoFill(listener::onAdFailed);
    }
}
