// Stand-in for a type of the FL SaaS ad SDK (closed, not served) under the name the app gives it in this package:
// only the members the QC adapters call.
package cn.evvitra.ad.inland.support;

import android.view.View;

public interface QcBannerAdListener {
    void onReceived(View banner);

    void onAdFailed(ErrorResult errorResult);

    void onAdExposure();

    void onAdClick(String clickUrl);

    void onClosed();
}
