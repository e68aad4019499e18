// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

import android.view.ViewGroup;

public interface SplashLoadListener {

    /**
     * A loaded splash.
     */
    interface SplashAd {
        boolean isAdReady();

        int getEcpm();

        void show(ViewGroup container);
    }

    void onADLoaded(SplashAd splashAd);
}
