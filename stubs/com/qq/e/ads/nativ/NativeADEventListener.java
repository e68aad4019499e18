// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);
}
