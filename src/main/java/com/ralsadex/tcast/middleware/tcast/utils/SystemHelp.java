/*
 * Gathers device and network facts for the rest of the app: connection checks, Wi-Fi and hotspot
 * details, a background ping, and a snapshot of phone and last-connected TV data. Saved values
 * (the rate-dialog counter, the last device as JSON, two support flags) go through ShareData under
 * keys held here. getLocalData reads them back together with live Wi-Fi data from getWifiInfo.
 * NetworkStateMonitor is a process-wide singleton: init registers one broadcast receiver, and
 * listeners register afterwards. Each connectivity or hotspot broadcast is then turned into
 * callbacks on every registered listener, until release unregisters the receiver.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.ff.component.utils.common.GsonUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.utils.AppStorage;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Every member is static and the class keeps no fields of its own; anything that must survive a
 * restart is stored through ShareData keys declared further down.
 */
public class SystemHelp {

    private static final String TAG = "SystemHelp";

    /** Restarts the app: a new process from its launcher screen, e.g. after the domain switch. */
    public static void restart(Context context) {
        com.blankj.utilcode.util.AppUtils.relaunchApp(true);
    }

    /**
     * The overseas main screen's rating dialog: asked once, from the screen's second opening on
     * (not on the first start); the openings are counted in the app's preferences.
     */
    public static boolean shouldShowRateDialog(Context context) {
        // The counter is written before the check, so every call counts as one opening, even when
        // the dialog is then suppressed.
        int opened = ShareData.getShareIntData("rate_dialog_open_count") + 1;
        ShareData.setShareIntData("rate_dialog_open_count", opened);
        if (opened < 2 || ShareData.getShareBooleanData("rate_dialog_shown")) {
            return false;
        }
        // The flag is set before returning true, so no later call gets true again, even if the
        // caller never actually displays the dialog.
        ShareData.setShareBooleanData("rate_dialog_shown", true);
        return true;
    }

    /**
     * Looks only at the active default network; returns false when no network is active.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return null != networkInfo && networkInfo.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isMobileConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * Below API 21 the per-type getNetworkInfo lookup is used. From API 21 on, every network known
     * to the system is scanned, so a Wi-Fi link counts as connected even when mobile data is the
     * default route.
     */
    private static boolean isConnected(Context context, int type) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(type);
            return null != networkInfo && networkInfo.isConnected();
        } else {
            return isConnected(connectivityManager, type);
        }
    }

    /**
     * Returns true on the first network of the wanted type that reports connected; an empty array
     * yields false.
     */
    private static boolean isConnected(ConnectivityManager connectivityManager, int type) {
        Network[] networks = connectivityManager.getAllNetworks();
        for (Network network : networks) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            if (null != networkInfo && networkInfo.getType() == type && networkInfo.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static String covertIpToString(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + ((i >> 24) & 0xFF);
    }

    /**
     * Android reports this placeholder when the real network name is not available to the app;
     * seeing it triggers the configured-network fallback below.
     */
    private static final String WIFI_SSID_NONE = "<unknown ssid>";

    /**
     * Returns an object even when the Wi-Fi service is missing; in that case every field is an
     * empty string. pwd is always empty here.
     */
    public static WifiInfo getWifiInfo(Context context) {
        String wifiSsid = "";
        String wifiPwd = "";
        String bssid = "";
        String ip = "";
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            android.net.wifi.WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
                wifiSsid = wifiInfo.getSSID();
                ip = covertIpToString(wifiInfo.getIpAddress());
                // The fallback looks the name up in the saved network list by the current
                // connection's id.
                if (WIFI_SSID_NONE.equals(wifiSsid)) {
                    WifiInfo wifiInfoForHuaWei9 = getWifiInfoForHuaWei9(wifiManager, wifiInfo);
                    // Only the SSID from the fallback is used; bssid keeps the value from
                    // getConnectionInfo, and an empty fallback leaves the placeholder in place.
                    if (!TextUtils.isEmpty(wifiInfoForHuaWei9.ssid)) {
                        wifiSsid = wifiInfoForHuaWei9.ssid;
                    }
                }
            }
            // Android wraps UTF-8 SSIDs in double quotes. When any quote is present, the first and
            // last characters are cut, e.g. "\"Home\"" becomes Home. This step also covers a
            // quoted SSID taken from the fallback.
            if (wifiSsid != null && wifiSsid.contains("\"")) {
                wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
            }
        }
        WifiInfo info = new WifiInfo();
        info.setSsid(wifiSsid);
        info.setBssid(bssid);
        info.setPwd(wifiPwd);
        info.setIpAddress(ip);
        return info;
    }

    /**
     * 华为手机安卓9.0版本获取wifi信息
     */
    private static WifiInfo getWifiInfoForHuaWei9(WifiManager wifiManager, android.net.wifi.WifiInfo info) {
        // Starts empty so that the caller's isEmpty test keeps the original SSID when no entry
        // matches.
        String ssid = "";
        String bssid = "";
        int netId = info.getNetworkId();
        List<WifiConfiguration> wifiConfigurationList = null;
        try {
            // getConfiguredNetworks can throw SecurityException when the app lacks the permission.
            // The list then stays null, and empty strings are returned.
            wifiConfigurationList = wifiManager.getConfiguredNetworks();
        } catch (SecurityException e) {
            Log.e(TAG, Objects.requireNonNull(e.getMessage()));
        }
        if (wifiConfigurationList != null) {
            for (WifiConfiguration configuration : wifiConfigurationList) {
                // Matches by networkId, the id of the current connection; the first match wins.
                if (configuration.networkId == netId) {
                    ssid = configuration.SSID;
                    bssid = configuration.BSSID;
                    break;
                }
            }
        }
        WifiInfo wifiInfo = new WifiInfo();
        wifiInfo.setSsid(ssid);
        wifiInfo.setBssid(bssid);
        return wifiInfo;
    }

    /**
     * Reads the hotspot's own configuration through WiFiAP. When that is null, ssid and bssid stay
     * null rather than empty, because the setters are never called.
     */
    public static WifiInfo getAPWifiInfo(Context context) {
        WifiInfo wifiInfo = new WifiInfo();
        String realSsid = "";
        String bssid = "";
        WifiConfiguration wifiConfiguration = WiFiAP.getWifiConfiguration(context);
        if (wifiConfiguration != null) {
            realSsid = wifiConfiguration.SSID;
            bssid = wifiConfiguration.BSSID;
            wifiInfo.setBssid(bssid);
            // Same quote removal as in getWifiInfo, e.g. "\"Hotspot\"" becomes Hotspot.
            if (realSsid != null && realSsid.contains("\"")) {
                realSsid = realSsid.substring(1, realSsid.length() - 1);
            }
            wifiInfo.setSsid(realSsid);
        }
        return wifiInfo;
    }

    public static boolean isWifiApOpen(Context context) {
        return WiFiAP.isWifiApOpen(context);
    }

    /**
     * A null buffer makes collecting output optional; each entry ends with a newline.
     */
    private static void append(StringBuffer stringBuffer, String text) {
        if (stringBuffer != null) {
            stringBuffer.append(text + "\n");
        }
    }

    /**
     * 执行ping命令，输出写入stringBuffer，返回是否成功
     *
     * @param address
     * @param pingCount
     */
    private static boolean ping(String address, int pingCount, StringBuffer stringBuffer) {
        final String TAG_EXEC = "exec cmd";
        final String TAG_RESULT_FAIL = "exec cmd fail.";
        final String TAG_RESULT_SUCCESS = TAG_EXEC + " success:";

        // For pingCount 3 this builds "ping -c 3 " followed by the address. exec(String) splits
        // the command on whitespace, so the address must not contain spaces.
        StringBuffer cmd = new StringBuffer();
        cmd.append("ping -c ").append(pingCount).append(" ").append(address);
        String pingCmd = new String(cmd.toString().getBytes(), StandardCharsets.UTF_8);
        Process process = null;
        BufferedReader successReader = null;
        boolean isSuccess = false;
        try {
            process = Runtime.getRuntime().exec(pingCmd);
            if (null == process) {
                Log.e(TAG, "ping fail:process is null.");
                append(stringBuffer, "ping fail:process is null.");
                return false;
            }
            // Standard output is read to the end before waitFor, so the child cannot stall on a
            // full pipe while this thread waits.
            successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = successReader.readLine()) != null) {
                Log.i(TAG, line);
                append(stringBuffer, line);
            }
            // Only exit status 0 counts as success; any other status returns false.
            int status = process.waitFor();
            if (status == 0) {
                Log.i(TAG, TAG_RESULT_SUCCESS + cmd.toString());
                append(stringBuffer, TAG_RESULT_SUCCESS + cmd.toString());
                isSuccess = true;
            } else {
                Log.e(TAG, TAG_RESULT_FAIL);
                append(stringBuffer, TAG_RESULT_FAIL);
            }
            Log.i(TAG, "exec finished.");
            append(stringBuffer, "exec finished.");
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        } catch (InterruptedException e) {
            Log.e(TAG, e.toString());
        } finally {
            // finally also runs after the early return for a null process. destroy ends the child
            // in case it is still running after an exception.
            Log.i(TAG, "ping exit.");
            if (null != process) {
                process.destroy();
            }
            //关闭读取流
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
        return isSuccess;
    }

    /**
     * Runs the blocking ping on a new thread for each call and reports through pingCallback on
     * that worker thread, so UI work in onComplete must be posted to the main thread. The
     * collected output is logged once, at the end.
     */
    public static void ping(final String ip, final int pingCount, int count, final PingCallback pingCallback) {
        new Thread() {
            public void run() {
                StringBuffer stringBuffer = new StringBuffer();
                boolean result = SystemHelp.ping(ip, pingCount, stringBuffer);
                Log.d(TAG, stringBuffer.toString());
                if (pingCallback != null) {
                    pingCallback.onComplete(result);
                }
            }
        }.start();
    }

    /**
     * Receives the result of ping: true only when the ping process exited with status 0.
     */
    public interface PingCallback {
        void onComplete(boolean state);
    }

    /**
     * Returns the default network's info, or null when no network is active.
     */
    public static NetworkInfo getActiveNetInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo;
        }
        return null;
    }

    /**
     * Plain holder filled by getWifiInfo and getAPWifiInfo. ipAddress is dotted text from
     * covertIpToString, and any field left unset stays null.
     */
    public static class WifiInfo {
        private String bssid;
        private String ssid;
        private String pwd;
        private String ipAddress;

        public String getBssid() {
            return bssid;
        }

        public void setBssid(String bssid) {
            this.bssid = bssid;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public void setIpAddress(String ipAddress) {
            this.ipAddress = ipAddress;
        }
    }

    /**
     * Collects the phone's details and those of the last saved TV into one LocalData. The local
     * string variables start as empty strings and are overwritten only when their source is
     * available.
     */
    public static LocalData getLocalData(Context context) {
        String phoneId = AppStorage.getPhoneId();
        String phoneModel = Build.MODEL;
        String phoneSystemVersion = Build.VERSION.RELEASE;
        int versionCode = 0;
        String phoneTCastVersionCode = "";
        try {
            // versionCode is turned into text by appending it to an empty string, e.g. 205 becomes
            // "205". If the lookup fails, the field stays empty.
            versionCode = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionCode;
            phoneTCastVersionCode += versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        NetworkInfo activeNetInfo = getActiveNetInfo(context.getApplicationContext());
        String phoneActiveNetType = "";
        if (activeNetInfo != null) {
            // The type name, such as WIFI or MOBILE; empty when no network is active.
            phoneActiveNetType = "" + activeNetInfo.getTypeName();
        }
        // getWifiInfo always returns an object, so this reads its SSID directly; that SSID is
        // empty when the Wi-Fi service is unavailable.
        WifiInfo wifiInfo = getWifiInfo(context.getApplicationContext());
        String phoneActiveNetName = "";
        if (wifiInfo != null) {
            phoneActiveNetName = wifiInfo.getSsid();
        }

        String tvId = "";
        String tvClientType = "";
        String tvActiveNetName = "";
        String tvSoftwareVersion = "";
        String tvTCastVersionCode = "";
        String tvFunctionCode1 = "";
        String tvFunctionCode2 = "";

        // TV fields come from the device saved by saveLastConnectedDevice and stay empty when none
        // was stored.
        TCLDeviceInfo lastConnectedDeviceInfo = getLastConnectedDeviceInfo();
        if (lastConnectedDeviceInfo != null) {
            tvId = lastConnectedDeviceInfo.getTvDeviceNum();
            tvTCastVersionCode = lastConnectedDeviceInfo.getAppVersionCode();
            tvSoftwareVersion = lastConnectedDeviceInfo.getSoftwareVersion();
            tvClientType = lastConnectedDeviceInfo.getClientType();
            // The TV's network name comes from a separate preference key, not from the saved
            // device JSON.
            tvActiveNetName = ShareData.getShareStringData(LOCAL_LAST_CONNECTED_SSID);
            tvFunctionCode1 = lastConnectedDeviceInfo.getFunctionCode();
            tvFunctionCode2 = lastConnectedDeviceInfo.getShakeFunctionCode();
        }

        LocalData localData = new LocalData();
        localData.setPhoneId(phoneId);
        localData.setPhoneModel(phoneModel);
        localData.setPhoneSystemVersion(phoneSystemVersion);
        localData.setPhoneTCastVersionCode(phoneTCastVersionCode);
        localData.setPhoneActiveNetType(phoneActiveNetType);
        localData.setPhoneActiveNetName(phoneActiveNetName);

        localData.setTvId(tvId);
        localData.setTvClientType(tvClientType);
        localData.setTvActiveNetName(tvActiveNetName);
        localData.setTvSoftwareVersion(tvSoftwareVersion);
        localData.setTvTCastVersionCode(tvTCastVersionCode);
        localData.setTvFunctionCode1(tvFunctionCode1);
        localData.setTvFunctionCode2(tvFunctionCode2);
        return localData;
    }

    /**
     * Preference keys for the last connection; the whole device is stored as a single JSON string.
     */
    private static final String LOCAL_LAST_CONNECTED_DEVICE_JSON = "lastConnectedDeviceJson";
    private static final String LOCAL_LAST_CONNECTED_SSID = "lastConnectedSSId";

    /**
     * 获取上次连接的设备信息
     */
    public static final TCLDeviceInfo getLastConnectedDeviceInfo() {
        // Returns null when nothing is stored. Otherwise Gson rebuilds the device from the JSON
        // written by saveLastConnectedDevice, and fields missing from the JSON come back with
        // their default values.
        String lastConnectedDeviceJson = ShareData.getShareStringData(LOCAL_LAST_CONNECTED_DEVICE_JSON);
        if (lastConnectedDeviceJson != null) {
            return GsonUtils.fromJson(lastConnectedDeviceJson, TCLDeviceInfo.class);
        }
        return null;
    }

    /**
     * 记录最后一次连接成功的设备
     */
    public static final void saveLastConnectedDevice(TCLDeviceInfo deviceInfo) {
        // Each call replaces the previous entry, so only the latest device is kept.
        String lastConnectedDeviceJson = GsonUtils.toJson(deviceInfo);
        ShareData.setShareStringData(LOCAL_LAST_CONNECTED_DEVICE_JSON, lastConnectedDeviceJson);
    }

    private static final String LOCAL_SUPPORT_ORANGE_LINGXI_VIDEO = "supportOrangeVideo";

    /**
     * 保存上次连接的设备是否支持灵犀功能
     */
    public static void saveLastSupportLingxiFunction(boolean result) {
        ShareData.setShareBooleanData(LOCAL_SUPPORT_ORANGE_LINGXI_VIDEO, result);
    }

    public static boolean getLastSupportLingxiFunction() {
        // Reads false when the flag was never saved.
        return ShareData.getShareBooleanData(LOCAL_SUPPORT_ORANGE_LINGXI_VIDEO, false);
    }

    private static final String LOCAL_IS_SUPPORT_AUTO_CONNECT_BLUETOOTH = "isSupportAutoConnectBluetooth";

    /**
     * 保存上次连接的设备是否支持自动连接蓝牙
     */
    public static void saveLastSupportIsSupportAutoConnectBluetooth(boolean result) {
        ShareData.setShareBooleanData(LOCAL_IS_SUPPORT_AUTO_CONNECT_BLUETOOTH, result);
    }

    public static boolean getLastIsSupportAutoConnectBluetooth() {
        // Reads false when the flag was never saved.
        return ShareData.getShareBooleanData(LOCAL_IS_SUPPORT_AUTO_CONNECT_BLUETOOTH, false);
    }

    /**
     * Singleton that turns system connectivity and hotspot broadcasts into listener callbacks. The
     * receiver lives in mReceiver between init and release, and the listener list is shared
     * between the caller's thread and the receiver's thread.
     */
    public static final class NetworkStateMonitor {
        private static final String TAG = "NetworkStateMonitor";
        /**
         * volatile, so the double-checked locking in getInstance never hands out a partly built
         * instance.
         */
        private static volatile NetworkStateMonitor sInstance = null;
        /**
         * A zero-length array used only as the monitor that guards the listener list.
         */
        private final byte[] LOCK = new byte[0];
        /**
         * Guarded by LOCK; the notify methods read it only through a copied snapshot.
         */
        private List<OnNetStateChangedListener> mOnNetStateChangedListenerList = new ArrayList<>();
        private BroadcastReceiver mReceiver;

        private NetworkStateMonitor() {
        }

        public static NetworkStateMonitor getInstance() {
            if (sInstance == null) {
                synchronized (NetworkStateMonitor.class) {
                    if (sInstance == null) {
                        sInstance = new NetworkStateMonitor();
                    }
                }
            }

            return sInstance;
        }

        /**
         * Registers on the application context, so the receiver does not depend on any one screen.
         * Each call builds and registers a fresh receiver; pair it with release.
         */
        public final void init() {

            mReceiver = new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {

                    String action = intent.getAction();
                    Log.d(TAG, "onReceive,action : " + action + ",  " + intent.toString());
                    // Logs every extra before dispatching, to help debugging.
                    Set<String> keySet = intent.getExtras().keySet();
                    Iterator<String> it = keySet.iterator();
                    while (it.hasNext()) {
                        String key = it.next();
                        Log.d(TAG, "onReceive, key : " + key + ",  value " + intent.getExtras().get(key));
                    }

                    if(ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                        NetworkInfo netWorkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

                        boolean connected = false;
                        if (netWorkInfo != null) {
                            connected = netWorkInfo.isConnected();
                        }

                        // onNetWorkConnected fires for any connected type, before the
                        // type-specific callback below.
                        if (connected) {
                            notifyNetWorkConnected();
                        }

                        // -2 is the fallback when the extra is absent. It matches neither branch,
                        // so only onNetWorkConnected can fire for such a broadcast.
                        int netType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE , -2);
                        if(ConnectivityManager.TYPE_WIFI == netType) {
                            // Missing info counts as a disconnect. So does any state other than
                            // CONNECTED, e.g. CONNECTING.
                            if(netWorkInfo == null) {
                                Log.d(TAG, "onReceive,notifyWifiDisconnected");
                                notifyWifiDisconnected();
                            } else {
                                NetworkInfo.State state = netWorkInfo.getState();
                                if(NetworkInfo.State.CONNECTED == state) {
                                    Log.d(TAG, "onReceive,notifyWifiConnected");
                                    notifyWifiConnected();
                                } else {
                                    Log.d(TAG, "onReceive,notifyWifiDisconnected");
                                    notifyWifiDisconnected();
                                }
                            }
                        } else if(ConnectivityManager.TYPE_MOBILE == netType) {
                            if(netWorkInfo == null) {
                                Log.d(TAG, "onReceive,notifyMobileDisconnected");
                                notifyMobileDisconnected();
                            } else {
                                NetworkInfo.State state = netWorkInfo.getState();
                                if(NetworkInfo.State.CONNECTED == state) {
                                    Log.d(TAG, "onReceive,notifyMobileConnected");
                                    notifyMobileConnected();
                                } else {
                                    Log.d(TAG, "onReceive,notifyMobileDisconnected");
                                    notifyMobileDisconnected();
                                }
                            }
                        }
                    } else if (WIFI_AP_STATE_CHANGED_ACTION.equals(action)) {
                        // The fallback 0 matches neither state. DISABLING (10) and ENABLING (12)
                        // are also ignored, so only the settled states notify.
                        int wifi_state = intent.getIntExtra(WIFI_STATE, 0);
                        if (wifi_state == WIFI_AP_STATE_DISABLED) {
                            Log.d(TAG, "onReceive,notifyAPDisConnected");
                            notifyAPDisConnected();
                        } else if (wifi_state == WIFI_AP_STATE_ENABLED) {
                            Log.d(TAG, "onReceive,notifyAPConnected");
                            notifyAPConnected();
                        }
                    }

                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WIFI_AP_STATE_CHANGED_ACTION);

            // Registered without a handler, so onReceive, and with it every listener callback,
            // runs on the main thread.
            Utils.getApp().registerReceiver(mReceiver, filter);

            Log.d(TAG, "registerReceiver");
        }

        /**
         * Clears the listeners first, so none is called after this point. The receiver is
         * unregistered only if init set one.
         */
        public final void release() {
            synchronized (LOCK) {
                mOnNetStateChangedListenerList.clear();
            }

            if (null == Utils.getApp() || null == mReceiver) {
                return;
            }

            Utils.getApp().unregisterReceiver(mReceiver);
            // Nulling mReceiver makes a second release skip unregisterReceiver, which throws for a
            // receiver that is no longer registered.
            mReceiver = null;
        }

        /**
         * Copies the list under LOCK and calls the listeners outside it. A listener can then
         * register or unregister during its callback without a ConcurrentModificationException,
         * and the lock is never held while listener code runs.
         */
        private void notifyNetWorkConnected() {

            int len = 0;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onNetWorkConnected();
            }
        }

        /**
         * Same snapshot-then-call pattern; reached for a TYPE_MOBILE broadcast whose state is
         * CONNECTED.
         */
        private void notifyMobileConnected() {

            int len = 0;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onMobileConnected();
            }
        }

        /**
         * Reached for a TYPE_MOBILE broadcast with no network info or a state other than
         * CONNECTED.
         */
        private void notifyMobileDisconnected() {

            int len = 0;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onMobileDisconnected();
            }
        }

        /**
         * Reached for a TYPE_WIFI broadcast whose state is CONNECTED, right after
         * onNetWorkConnected.
         */
        private void notifyWifiConnected() {

            int len = 0;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onWifiConnected();
            }
        }

        /**
         * Reached for a TYPE_WIFI broadcast with no network info or a state other than CONNECTED.
         */
        private void notifyWifiDisconnected() {

            int len = 0;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onWifiDisconnected();
            }
        }

        /**
         * Reached only when the hotspot broadcast carries the ENABLED state.
         */
        private void notifyAPConnected() {
            int len;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onAPConnected();
            }
        }

        /**
         * Reached only when the hotspot broadcast carries the DISABLED state.
         */
        private void notifyAPDisConnected() {
            int len;
            OnNetStateChangedListener[] listeners;
            synchronized (LOCK) {
                len = mOnNetStateChangedListenerList.size();
                listeners = new OnNetStateChangedListener[len];
                mOnNetStateChangedListenerList.toArray(listeners);
            }

            for (int index = 0; index < len; index++) {
                listeners[index].onAPDisconnected();
            }
        }

        /**
         * Ignores a listener already in the list (compared with equals), so no listener is called
         * twice for one event.
         */
        public final void registerNetStateChangedListener(OnNetStateChangedListener listener) {
            synchronized (LOCK) {
                if (mOnNetStateChangedListenerList.contains(listener)) {
                    return;
                }

                mOnNetStateChangedListenerList.add(listener);
            }
        }

        /**
         * Removes one occurrence; a listener that is not in the list is ignored.
         */
        public final void unRegisterNetStateChangedListener(OnNetStateChangedListener listener) {
            synchronized (LOCK) {
                if (mOnNetStateChangedListenerList.contains(listener)) {
                    mOnNetStateChangedListenerList.remove(listener);
                }
            }
        }

        /**
         * All callbacks come from onReceive on the receiver's thread. One connectivity broadcast
         * can produce onNetWorkConnected plus one Wi-Fi or mobile callback.
         */
        public interface OnNetStateChangedListener {

            /**
             * 网络已连接
             */
            void onNetWorkConnected();

            /**
             * 移动网络断开
             */
            void onMobileDisconnected();

            /**
             * 移动网络已连接
             */
            void onMobileConnected();

            /**
             * wifi连接断开
             */
            void onWifiDisconnected();

            /**
             * wifi已连接
             */
            void onWifiConnected();

            /**
             * ap连接
             */
            void onAPConnected();

            /**
             * ap断开
             */
            void onAPDisconnected();

        }

        //监听热点状态变化的action
        public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
        //热点状态的key
        public static final String WIFI_STATE = "wifi_state";
        /**
         * Hotspot state values carried under WIFI_STATE; only DISABLED and ENABLED trigger
         * callbacks.
         */
        public static final int WIFI_AP_STATE_DISABLING = 10;
        public static final int WIFI_AP_STATE_DISABLED = 11;
        public static final int WIFI_AP_STATE_ENABLING = 12;
        public static final int WIFI_AP_STATE_ENABLED = 13;

    }

}
