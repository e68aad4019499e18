package cn.evvitra.ad.inland.base.util.init;

import java.util.Collections;
import java.util.List;

/**
 * What the ad networks may read about the device, as the app's EvvitraPrivateController allows.
 * The controller grants only the OAID; everything else stays withheld.
 */
public final class EvvitraPrivateInfo {

    private EvvitraPrivateInfo() {
    }

    public static String getOaid() {
        EvvitraPrivateController controller = EvvitraSDkManager.getInstance().getPrivateController();
        return controller == null ? null : controller.getOaid();
    }

    public static boolean isCanUseLocation() {
        return false;
    }

    public static double getLocationLat() {
        return 0;
    }

    public static double getLocationLon() {
        return 0;
    }

    public static boolean isCanUsePhoneState() {
        return false;
    }

    public static String getImei() {
        return null;
    }

    public static boolean isCanUseAndroidId() {
        return false;
    }

    public static String getAndroidId() {
        return null;
    }

    public static boolean isCanUseWifiState() {
        return false;
    }

    public static String getMacAddress() {
        return null;
    }

    public static boolean isCanReadAppList() {
        return false;
    }

    public static List<String> getInstalledPackages() {
        return Collections.emptyList();
    }

    public static boolean isCanUseNetworkState() {
        return true;
    }

    public static boolean canUseStoragePermission() {
        return false;
    }

    public static boolean isCanUsePermissionRecordAudio() {
        return false;
    }
}
