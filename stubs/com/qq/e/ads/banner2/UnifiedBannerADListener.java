// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
    void onNoAD(AdError error);

    void onADReceive();

    void onADExposure();

    void onADClosed();

    void onADClicked();

    void onADLeftApplication();
}
