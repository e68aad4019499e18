// Stand-in for the Lelink (hpplay) SDK's CastDeviceInfo (a closed SDK, not served): a mirror target.
package com.hpplay.bean;

public class CastDeviceInfo {
    private String deviceIp;

    public String getDeviceIp() {
        return deviceIp;
    }
}
