// Stand-in for the Lelink (hpplay) mirroring SDK's HpplayLinkControl (a closed SDK, not served):
// only the members the app calls. There is no mirroring service on this machine: a discovery
// reports that none is available, mirroring never starts and the mirror state stays off.
package com.hpplay.link;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hpplay.bean.CastDeviceInfo;
import com.hpplay.callback.CastDeviceServiceCallback;
import com.hpplay.callback.MirrorStateCallback;

public class HpplayLinkControl {
    private static final HpplayLinkControl INSTANCE = new HpplayLinkControl();

    public static HpplayLinkControl getInstance() {
        return INSTANCE;
    }

    public void initHpplayLink(Context context, String key) {
    }

    public boolean getMirrorState() {
        return false;
    }

    public void castServiceDiscovery(Context context, CastDeviceServiceCallback callback) {
        if (callback != null) {
            callback.onNoneCastDeviceService();
        }
    }

    public void castServiceStopDiscovery() {
    }

    public void castDisconnectDevice() {
    }

    public void castStartMirror(Activity activity, MirrorStateCallback callback, CastDeviceInfo device, Object extra) {
        if (callback != null) {
            callback.onMirrorFailed();
        }
    }

    public void castStartMirrorResult(int requestCode, int resultCode, Intent data) {
    }
}
