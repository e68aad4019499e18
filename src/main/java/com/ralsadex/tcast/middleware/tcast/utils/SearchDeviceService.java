/*
 * Keeps process-wide static state about the TV renderer the phone found or connected to: name, id
 * and address arrays, the current device's name, id and IP, and feature flags. Deriving the flags
 * takes an order of calls. setFunctionCode and setVerSion store the TV's strings, runFunctionInfo
 * reads single characters of the code and the integer version to set flags in memory, and
 * saveFunctionInfo writes them to SharedPreferences. Nothing is synchronized, so all callers share
 * and overwrite the same values.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class SearchDeviceService {
    /**
     * These key strings equal the file and key names the save methods write, but those methods use
     * their own literals, so changing a constant does not move where a value is stored.
     */
    public static final String CAST_CONTROL_KEY = "isSupportCastCrl";
    public static final String LIST_CAST_SUPPORT_KEY = "isSupportListCast";
    public static final String PERSON_TV_SUPPORT_KEY = "isSupportPsnTV";
    public static final String TV_BACK_SUPPORT_KEY = "isSupportTVBack";
    public static final String SMALL_VIDEO_SUPPORT_KEY = "isSupportSmallVideo";
    public static final String SNAPSHOT_SUPPORT_KEY = "isSupportSnapShot";
    public static final String LINUX_OL_KEY = "linuxOnlineVideoCode";
    public static final String VOICE_SUPPORT_KEY = "isSupportVoice";
    public static String tvVersionInfo = "";

    private static int deviceType = -1;
    /**
     * 含有投ui版本号信息
     */
    private static String verSion;
    /**
     * The code is read one character at a time by 0-based position; runFunctionInfo maps positions
     * 2 to 6, 11 to 14 and 17 to features.
     */
    private static String functionCode;

    private static String mLinuxOLCode;

    private static int Num = 0;

    private static String DeviceIp;

    private static String RendererName;

    private static String RendererId;

    private static String[] RendererId_list;

    private static int[] Renderer_type;

    private static String[] Renderer_list;

    private static String[] DeviceIp_list;

    private static boolean isPCTV = false;

    /**
     * These are the defaults until runFunctionInfo runs: cast control, voice and snapshot read
     * true, and the other flags read false.
     */
    private static boolean isSupportCastCrl = true;

    private static boolean isSupportOLShare = false;

    private static boolean isSupportPersonalTV = false;

    private static boolean isSupportListCast = false;

    private static boolean isSupportVoice = true;

    private static boolean isSupportTVBack = false;

    private static boolean isSupportSmallVideo = false;

    private static boolean isSupportCallingTip = false;

    private static boolean isSupportSnapShot = true;

    /**
     * Whether the TV takes the phone's Chromecast mirroring (the tools' mirroring entry): no reply
     * of the TV tells it, so it stays off.
     */
    private static boolean isSupportChromeCast = false;

    private static String WifiName;

    private static final String TAG = "SearchDeviceService";

    public static int getDeviceType() {
        return deviceType;
    }

    public static String getFunctionCode() {
        return functionCode;
    }

    public static void setFunctionCode(String code) {
        Log.i(TAG, "set current device functioncode = " + code);
        functionCode = code;
    }

    public static void setDeviceType(int type) {
        deviceType = type;
    }

    static int GetDeviceCount() {
        return Num;
    }

    /** Clears the device list and the connected device's name and id (the G1 connect screen's reset). */
    public static void InitDevice(Context ct) {
        // DeviceIp, deviceType, Renderer_type, functionCode, verSion, WifiName and every feature
        // flag except isPCTV keep their values, so a reset keeps the last device's capabilities.
        tvVersionInfo = "";
        Renderer_list = null;
        RendererId_list = null;
        DeviceIp_list = null;
        RendererId = null;
        RendererName = null;
        Num = 0;
        isPCTV = false;
    }

    public static String GetDeviceIP() {
        return DeviceIp;
    }

    static String[] GetDeviceIpAddr() {
        return DeviceIp_list;
    }

    public static String GetDeviceName() {
        return RendererName;
    }

    public static String GetDeviceUuidID() {
        return RendererId;
    }

    public static String[] GetDeviceUuidListID() {
        return RendererId_list;
    }

    public static String[] GetDeviceUuidListName() {
        return Renderer_list;
    }

    public static boolean GetPCTVFlag() {
        return isPCTV;
    }

    /**
     * Cuts name to its first j characters plus "...", so ("Living Room", 6) gives "Living...". A j
     * of 0, or one at least the length, returns the whole name, and a null name or negative j
     * returns a single space.
     */
    private static String getSubName(String name, int j) {
        if (name != null && j >= 0) {
            if (j == 0) {
                return name;
            } else if (j >= name.length()) {
                return name;
            } else {
                return name.substring(0, j) + "...";
            }
        }

        return " ";
    }

    public static void SetDeviceIP(String ip) {
        // A null or empty ip is ignored and the previous address is kept, so this setter cannot
        // clear DeviceIp.
        if (ip != null) {
            if (!"".equals(ip)) {
                DeviceIp = ip;
                Log.v(TAG, "set IP");
            }
        }
    }

    public static void SetDeviceIpAddr(String[] array) {
        // Arrays are stored by reference here and in the other array setters, so the caller's
        // later edits show through the getters.
        DeviceIp_list = array;
    }

    public static void SetDeviceName(String name) {
        Log.v(TAG, "SetDeviceName==>" + name);
        RendererName = name;
    }

    public static void SetDeviceUuidID(String uuid) {
        RendererId = uuid;
    }

    public static void SetDeviceUuidListID(String[] array) {
        RendererId_list = array;
    }

    public static int[] getDeviceUuidListType() {
        return Renderer_type;
    }

    public static void SetDeviceUuidListName(String[] array) {
        Renderer_list = array;
    }

    public static void SetWifiName(String wifiName) {
        WifiName = wifiName;
    }

    public static boolean isSupportChromeCast() {
        return isSupportChromeCast;
    }

    public static String getVerSion() {
        return verSion;
    }

    public static void setVerSion(String version) {
        Log.i(TAG, "set pri pcl version=" + version);
        verSion = version;
    }

    public static void runFunctionInfo(Context context) {
        // The method works on local copies of functionCode and verSion. Each check tests the
        // length before charAt, so a null or short code falls to that flag's default branch. Apart
        // from the position-13 code, flags stay in memory until saveFunctionInfo runs.
        String funcode = functionCode;
        String pclVer = verSion;
        //处理是否支持语音功能
        if (funcode != null && funcode.length() > 4 &&
                (funcode.charAt(4) == '2' || funcode.charAt(4) == '0')) {
            // A '2' or '0' at position 4 turns voice off; any other character, a shorter code or
            // null leaves it on.
            isSupportVoice = false;
        } else {
            isSupportVoice = true;
        }

        //处理是否支持截屏功能
        if (funcode != null && funcode.length() > 6 && (funcode.charAt(6) == '0')) {
            // Only a '0' at position 6 turns snapshot off.
            isSupportSnapShot = false;
        } else {
            isSupportSnapShot = true;
        }

        //处理是否支持手机分享电影电视到机顶盒
        if (pclVer != null) {
            // A non-numeric version throws here, after voice and snapshot are updated, so every
            // later flag keeps its previous value.
            int ver = Integer.parseInt(pclVer);
            if (ver > 2) {
                isSupportOLShare = true;
            } else if (ver == 2) {
                // At version 2, sharing needs a '7' at position 3, and because the length is
                // tested against 4, the code needs at least five characters.
                if (funcode != null && funcode.length() > 4 && (funcode.charAt(3) == '7')) {
                    isSupportOLShare = true;
                } else {
                    isSupportOLShare = false;
                }
            } else {
                isSupportOLShare = false;
            }
        } else {
            isSupportOLShare = false;
        }

        Log.i(TAG, "runFunctionInfo version = " + pclVer + ",function = " + funcode);
        //处理是否支持个人点播
        if (pclVer != null && !pclVer.equals("1") && funcode != null && funcode.length() > 12 && !(funcode.length() > 12 && funcode.charAt(11) == '0')) {
            // This needs a version other than "1", at least 13 characters, and anything but '0' at
            // position 11. For example, version "2" with a '1' there gives true.
            isSupportPersonalTV = true;
        } else {
            isSupportPersonalTV = false;
        }

        //处理是否支持播放列表
        if (pclVer != null) {
            int ver = Integer.parseInt(pclVer);
            if (ver > 3) {
                // Above version 3, list cast stays on unless a code of 18 or more characters has
                // something other than '1' at position 17. So version "4" with a null or
                // 10-character code gives true.
                if (funcode != null && funcode.length() > 17 && funcode.charAt(17) != '1') {
                    isSupportListCast = false;
                } else {
                    isSupportListCast = true;
                }
            } else {
                isSupportListCast = false;
            }
        } else {
            isSupportListCast = false;
        }

        //处理是否遥控返回键
        if (pclVer != null && funcode != null && funcode.length() > 5) {
            // This needs a non-null version and a '1' at position 5; the version's value is not
            // checked.
            isSupportTVBack = funcode.charAt(5) == '1';
        } else {
            isSupportTVBack = false;
        }

        //处理是否支持小视频
        if (pclVer != null && funcode != null && funcode.length() > 12) {
            // The same rule applies at position 12 here, and at position 14 for the calling tip
            // below.
            isSupportSmallVideo = funcode.charAt(12) == '1';
        } else {
            isSupportSmallVideo = false;
        }
        //处理是否支持新来电提示
        if (pclVer != null && funcode != null && funcode.length() > 14) {
            isSupportCallingTip = funcode.charAt(14) == '1';
        } else {
            isSupportCallingTip = false;
        }

        // A code of 14 or more characters sets the Linux online code from position 13; with a
        // shorter code, mLinuxOLCode keeps whatever it held.
        if (funcode != null && funcode.length() > 13) {
            mLinuxOLCode = getLocalLinuxOLCode(context);
            // The empty check comes first, so charAt(0) never runs on a missing stored value. For
            // example, a stored "" and a '1' at position 13 stores "1".
            if (mLinuxOLCode.equals("") || funcode.charAt(13) != mLinuxOLCode.charAt(0)) {
                Log.i("RequestUtil", "getConfigInfo funcode != local");
                // This is written to preferences at once, unlike the flags, which wait for
                // saveFunctionInfo.
                saveLinuxOLFuncode(context, String.valueOf(funcode.charAt(13)));
                mLinuxOLCode = String.valueOf(funcode.charAt(13));
            }
        }
        //处理是否遥控投屏程序
        if (funcode != null && funcode.length() > 2) {
            // Only a '0' at position 2 turns cast control off; null or short codes leave it on.
            isSupportCastCrl = funcode.charAt(2) != '0';
        } else {
            isSupportCastCrl = true;
        }
    }

    /**
     * Writes eight flags, each to its own private preferences file named after its key;
     * isSupportCallingTip is not one of them. Call it after runFunctionInfo, or it stores defaults
     * or stale values. apply() updates memory at once and disk in the background.
     */
    public static void saveFunctionInfo(Context context) {
        Log.i(TAG, "saveFunctionInfo isSupportPersonalTV = " + isSupportPersonalTV + ",isSupportOLShare = " + isSupportOLShare);
        savePsnTVSupportInfo(context, isSupportPersonalTV);
        saveOLVideoSupportInfo(context, isSupportOLShare);
        saveListCastSupportInfo(context, isSupportListCast);
        saveVoiceSupportInfo(context, isSupportVoice);
        saveTVBackSupportInfo(context, isSupportTVBack);
        saveSmallVideoSupportInfo(context, isSupportSmallVideo);
        saveSnapShotSupportInfo(context, isSupportSnapShot);
        saveCastCrlSupportInfo(context, isSupportCastCrl);
    }

    public static boolean isIsSupportOLShare() {
        return isSupportOLShare;
    }

    public static boolean isSupportListCast() {
        return isSupportListCast;
    }

    public static boolean isSupportTVBack() {
        return isSupportTVBack;
    }

    public static boolean isSupportSmallVideo() {
        return isSupportSmallVideo;
    }

    public static boolean isSupportCallingTip() {
        return isSupportCallingTip;
    }

    private static void savePsnTVSupportInfo(Context context, Boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportPsnTV", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportPsnTV", isSupport);
        sp.apply();
    }

    /**
     * The OL share flag is stored as "isSupportOLVideo", a key with no public constant above.
     */
    private static void saveOLVideoSupportInfo(Context context, Boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportOLVideo", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportOLVideo", isSupport);
        sp.apply();
    }

    private static void saveListCastSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportListCast", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportListCast", isSupport);
        sp.apply();
    }

    private static void saveVoiceSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportVoice", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportVoice", isSupport);
        sp.apply();
    }

    private static void saveTVBackSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportTVBack", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportTVBack", isSupport);
        sp.apply();
    }

    private static void saveSmallVideoSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportSmallVideo", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportSmallVideo", isSupport);
        sp.apply();
    }

    private static void saveSnapShotSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportSnapShot", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportSnapShot", isSupport);
        sp.apply();
    }

    private static void saveLinuxOLFuncode(Context context, String isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("linuxOnlineVideoCode", Context.MODE_PRIVATE).edit();
        sp.putString("linuxOnlineVideoCode", isSupport);
        sp.apply();
    }

    private static void saveCastCrlSupportInfo(Context context, boolean isSupport) {
        SharedPreferences.Editor sp = context.getSharedPreferences("isSupportCastCrl", Context.MODE_PRIVATE).edit();
        sp.putBoolean("isSupportCastCrl", isSupport);
        sp.apply();
    }

    /**
     * Returns "" when nothing has been stored, and runFunctionInfo treats that as differing from
     * any code.
     */
    public static String getLocalLinuxOLCode(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("linuxOnlineVideoCode", Context.MODE_PRIVATE);
        return sharedPreferences.getString("linuxOnlineVideoCode", "");
    }


    /**
     * Reads "clienttype" and returns "" when it is absent; no method in this class writes that
     * file.
     */
    public static String getLastConnectClientType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("clienttype", Context.MODE_PRIVATE);
        return sharedPreferences.getString("clienttype", "");
    }
}
