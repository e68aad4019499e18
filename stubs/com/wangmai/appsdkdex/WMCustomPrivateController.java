// Stand-in for the WangMai ad SDK (com.wangmai, closed, not served): called members only. It loads and
// shows no ad: every request answers with its onNoAd callback, so the mediation core moves on.
package com.wangmai.appsdkdex;

import com.wangmai.common.bean.WMLocation;

public abstract class WMCustomPrivateController {
    public boolean isCanUseLocation() { return false; }
    public WMLocation getLocation() { return null; }
    public boolean isCanUsePhoneState() { return false; }
    public String getDevImei() { return null; }
    public boolean isCanUseWifiState() { return false; }
    public String getDevMacAddress() { return null; }
    public boolean isCanUseOaid() { return false; }
    public String getDevOaid() { return null; }
    public boolean isCanUseAppList() { return false; }
    public boolean isCanUseBootId() { return false; }
    public boolean isCanUseNetworkState() { return false; }
    public boolean isCanUsePermissionRecordAudio() { return false; }
    public boolean isCanUseWriteExternal() { return false; }
}
