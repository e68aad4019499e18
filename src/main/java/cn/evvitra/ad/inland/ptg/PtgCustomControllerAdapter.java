/*
 * Answers the ptg SDK's privacy questions through a PtgCustomController subclass that
 * PtgSdkInitializer hands to the SDK at init. The isAllow methods return the media's permission
 * flags and the getMedia methods return values the media supplies. Each answer is read from
 * EvvitraPrivateInfo on every call, nothing is cached here, and each method logs its own name
 * first.
 */
package cn.evvitra.ad.inland.ptg;

import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo;
import cn.evvitra.ad.inland.base.util.log.LogEvvitra;

import com.torvalia.adsdk.lib.interf.PtgCustomController;
import com.torvalia.adsdk.lib.model.AdLocation;

import java.util.List;

/**
 * Custom controller adapter for ptg SDK
 * <p>
 * Adapts privacy controller methods for ptg SDK
 */
public final class PtgCustomControllerAdapter extends PtgCustomController {

    /**
     * The answers below come from EvvitraPrivateInfo, so the media's privacy settings decide what
     * the ptg SDK may read itself or receive. Logging in this class ignores the isSdkOpenLog
     * switch.
     */
    @Override
    public boolean isAllowSDKObtainLocation() {
        LogEvvitra.e("EvvitraMpSdk isAllowSDKObtainLocation");
        return EvvitraPrivateInfo.isCanUseLocation();
    }

    @Override
    public AdLocation getMediaLocation() {
        LogEvvitra.e("EvvitraMpSdk getMediaLocation");
        // A new AdLocation is built on every call from the two stored coordinates, so the SDK
        // never shares one instance across calls.
        AdLocation _adLocation = new AdLocation();
        _adLocation.setLatitude(EvvitraPrivateInfo.getLocationLat());
        _adLocation.setLongitude(EvvitraPrivateInfo.getLocationLon());
        return _adLocation;
    }

    @Override
    public String getMediaDeviceImei() {
        LogEvvitra.e("EvvitraMpSdk getMediaDeviceImei");
        return EvvitraPrivateInfo.getImei();
    }

    @Override
    public String getMediaAndroidId() {
        LogEvvitra.e("EvvitraMpSdk getMediaAndroidId");
        return EvvitraPrivateInfo.getAndroidId();
    }

    @Override
    public boolean isAllowSDKObtainAndroidId() {
        LogEvvitra.e("EvvitraMpSdk isAllowSDKObtainAndroidId");
        return EvvitraPrivateInfo.isCanUseAndroidId();
    }

    @Override
    public String getMediaMacAddress() {
        LogEvvitra.e("EvvitraMpSdk getMediaMacAddress");
        return EvvitraPrivateInfo.getMacAddress();
    }

    @Override
    public boolean isAllowSDKObtainOaId() {
        LogEvvitra.e("EvvitraMpSdk isAllowSDKObtainOaId");
        // Always false, so the SDK is told not to read the OAID itself; an OAID value is still
        // offered through getMediaDeviceOaId.
        return false;
    }

    @Override
    public String getMediaDeviceOaId() {
        LogEvvitra.e("EvvitraMpSdk getMediaDeviceOaId");
        return EvvitraPrivateInfo.getOaid();
    }

    @Override
    public String getAliBoot() {
        LogEvvitra.e("getAliBoot");
        // Keeps the PtgCustomController default answer and only adds the log line, the same as
        // getAliUpdate.
        return super.getAliBoot();
    }

    @Override
    public String getAliUpdate() {
        LogEvvitra.e("getAliUpdate");
        return super.getAliUpdate();
    }

    @Override
    public List<String> getMediaInstalledPackages() {
        LogEvvitra.e("getMediaInstalledPackages");
        // The package list comes from EvvitraPrivateInfo; whether the SDK may read the list itself
        // is answered by isAllowSDKInstallList.
        return EvvitraPrivateInfo.getInstalledPackages();
    }

    @Override
    public boolean isAllowSDKInstallList() {
        LogEvvitra.e("isAllowSDKInstallList");
        return EvvitraPrivateInfo.isCanReadAppList();
    }
}
