// Stand-in for the Ptg ad SDK as the app renames it (com.torvalia.adsdk.lib, closed, not served): called
// members only. It loads and shows no ad: every request answers with its onError callback (no fill).
package com.torvalia.adsdk.lib.interf;

import com.torvalia.adsdk.lib.model.AdLocation;

import java.util.List;

public abstract class PtgCustomController {
    public boolean isAllowSDKObtainLocation() { return false; }
    public AdLocation getMediaLocation() { return null; }
    public boolean isAllowSDKObtainAndroidId() { return false; }
    public String getMediaAndroidId() { return null; }
    public String getMediaDeviceImei() { return null; }
    public String getMediaMacAddress() { return null; }
    public boolean isAllowSDKObtainOaId() { return false; }
    public String getMediaDeviceOaId() { return null; }
    public boolean isAllowSDKInstallList() { return false; }
    public List<String> getMediaInstalledPackages() { return null; }
    public String getAliBoot() { return null; }
    public String getAliUpdate() { return null; }
}
