// Stand-in for the Lelink (hpplay) SDK's discovery callback (a closed SDK, not served).
package com.hpplay.callback;

import com.hpplay.bean.CastDeviceInfo;

import java.util.List;

public interface CastDeviceServiceCallback {
    void onNoneCastDeviceService();

    void onCastDeviceServiceAvailable(List<CastDeviceInfo> devices);
}
