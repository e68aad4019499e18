/*
 * Supplies the TTAdSdk with its answers about device identifiers, location and permissions. Each
 * answering method delegates to a static getter on EvvitraPrivateInfo, except the mediation
 * privacy config and the user privacy map, which fall back to the superclass defaults.
 * CsSdkInitializer hands a new instance to TTAdConfig.Builder.customController when it builds the
 * SDK config.
 */
package cn.evvitra.ad.inland.csdraw;

import cn.evvitra.ad.inland.base.util.init.EvvitraPrivateInfo;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.TTLocation;
import com.bytedance.sdk.openadsdk.mediation.init.IMediationPrivacyConfig;

import java.util.Map;

/**
 * 此类封装csj sdk 穿山甲
 */
public final class CsCustomController extends TTCustomController {

    /**
     * Each answer is looked up from EvvitraPrivateInfo when the SDK asks, not captured at
     * construction.
     */
    @Override
    public final boolean alist() {
        return EvvitraPrivateInfo.isCanReadAppList();
    }


    @Override
    public final String getDevImei() {
        return EvvitraPrivateInfo.getImei();
    }

    @Override
    public final boolean isCanUsePhoneState() {
        return EvvitraPrivateInfo.isCanUsePhoneState();
    }

    @Override
    public final boolean isCanUseLocation() {
        return EvvitraPrivateInfo.isCanUseLocation();
    }

    @Override
    public final LocationProvider getTTLocation() {
        // A fresh TTLocation is built on every call from whatever latitude and longitude
        // EvvitraPrivateInfo holds at that moment. This method does not consult isCanUseLocation
        // itself.
        return new TTLocation(EvvitraPrivateInfo.getLocationLat(), EvvitraPrivateInfo.getLocationLon());
    }

    @Override
    public final boolean isCanUseWriteExternal() {
        return EvvitraPrivateInfo.canUseStoragePermission();
    }

    @Override
    public final String getDevOaid() {
        return EvvitraPrivateInfo.getOaid();
    }

    @Override
    public final boolean isCanUseAndroidId() {
        return EvvitraPrivateInfo.isCanUseAndroidId();
    }

    @Override
    public final String getAndroidId() {
        return EvvitraPrivateInfo.getAndroidId();
    }

    @Override
    public final String getMacAddress() {
        return EvvitraPrivateInfo.getMacAddress();
    }

    @Override
    public final boolean isCanUseWifiState() {
        return EvvitraPrivateInfo.isCanUseWifiState();
    }

    @Override
    public final boolean isCanUsePermissionRecordAudio() {
        return EvvitraPrivateInfo.isCanUsePermissionRecordAudio();
    }

    @Override
    public final IMediationPrivacyConfig getMediationPrivacyConfig() {
        // Not customised: returns the TTCustomController default unchanged, as userPrivacyConfig
        // below also does.
        return super.getMediationPrivacyConfig();
    }

    @Override
    public final Map<String, Object> userPrivacyConfig() {
        return super.userPrivacyConfig();
    }
}
