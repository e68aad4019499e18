/*
 * Static helpers that report phone connectivity and Wi-Fi details, ping a host, keep a persistent
 * install id, and build a device report from phone data plus the last connected TV saved in
 * preferences. Connectivity queries go through ConnectivityManager. Below Lollipop they use a
 * per-type lookup, and from Lollipop on they scan all networks; getNetworkState combines two of
 * these checks. getDeviceReport draws on getUuid, getWifiDetail and getLastConnectedDevice, so a
 * device must first have been saved with saveLastConnectedDevice for the TV fields to be filled.
 * NetworkStateMonitor is a lazily created singleton that turns connectivity and hotspot broadcasts
 * into listener callbacks once register has been called.
 */
package unnamed;

import com.ralsadex.tcast.util.JSONUtils;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import androidx.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class NetworkUtil {
    /**
     * True only when an active network exists and reports connected; with no active network the
     * null check yields false.
     */
    public static boolean isNetworkConnected(@NonNull Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Looks at every network of Wi-Fi type, not only the active one, so it can be true while
     * another network is the active one.
     */
    public static boolean isWifiConnected(@NonNull Context context) {
        return isNetworkTypeConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    private static boolean isNetworkTypeConnected(@NonNull Context context, int networkType) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Before Lollipop the per-type getNetworkInfo(int) lookup is used; from Lollipop on,
        // getAllNetworks with getNetworkInfo(Network) is used instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
            return networkInfo != null && networkInfo.isConnected();
        } else {
            return hasConnectedNetworkType(connectivityManager, networkType);
        }
    }

    /**
     * Returns true at the first network whose type matches and which reports connected, and false
     * when none matches or the list is empty; it is reached only on Lollipop or later, which
     * isNetworkTypeConnected ensures.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static boolean hasConnectedNetworkType(@NonNull ConnectivityManager connectivityManager, int networkType) {
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
            // A network with no info is skipped rather than ending the scan.
            if (networkInfo != null) {
                if (networkInfo.getType() == networkType && networkInfo.isConnected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Builds a WifiDetail from the current connection, with empty strings when the Wi-Fi service
     * or its connection info is missing; extra is always set to empty.
     */
    public static WifiDetail getWifiDetail(Context context) {
        String bssid;
        String ssid;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null) {
                bssid = wifiInfo.getBSSID();
                ssid = wifiInfo.getSSID();
                // The SSID is hidden from the connection info; fall back to the configured network
                if ("<unknown ssid>".equals(ssid)) {
                    // The configured entry is matched by network id; if none matches, its SSID is
                    // empty and the unknown value is kept.
                    WifiDetail configuredWifi = getConfiguredWifiDetail(wifiManager, wifiInfo);
                    String configuredSsid = configuredWifi.ssid;
                    if (!TextUtils.isEmpty(configuredSsid)) {
                        ssid = configuredSsid;
                    }
                }
            } else {
                bssid = "";
                ssid = "";
            }

            // Strip the surrounding quotes
            if (ssid != null && ssid.contains("\"")) {
                int len = ssid.length();
                ssid = ssid.substring(1, len - 1);
            }
        } else {
            ssid = "";
            bssid = "";
        }
        WifiDetail result = new WifiDetail();
        result.setSsid(ssid);
        result.setBssid(bssid);
        result.setExtra("");
        return result;
    }

    /**
     * Copies SSID and BSSID from the saved configuration whose network id matches the current
     * connection; returns a detail with empty strings, never null, when the list is null or
     * nothing matches.
     */
    @NonNull
    private static WifiDetail getConfiguredWifiDetail(WifiManager wifiManager, WifiInfo wifiInfo) {
        String ssid = "", bssid = "";
        int networkId = wifiInfo.getNetworkId();
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration config : configurations) {
                if (config.networkId == networkId) {
                    ssid = config.SSID;
                    bssid = config.BSSID;
                    break;
                }
            }
        }

        WifiDetail result = new WifiDetail();
        result.setSsid(ssid);
        result.setBssid(bssid);
        return result;
    }

    /** -1 no network, 1 Wi-Fi, 2 another network (mobile data). */
    public static int getNetworkState(Context context) {
        // Connectivity is checked first, so -1 wins whenever nothing is active; 2 means an active
        // network exists while no Wi-Fi network reports connected.
        if (!isNetworkConnected(context)) {
            return -1;
        }
        return isWifiConnected(context) ? 1 : 2;
    }

    public static boolean isNetworkAvailable(Context context) {
        // Delegates entirely to CommonUtil.isNetworkAvailable in the middleware package.
        return com.ralsadex.tcast.middleware.tcast.utils.CommonUtil.isNetworkAvailable(context);
    }

    /**
     * Runs the system ping binary with -c pingTimes and returns true only when it exits with
     * status 0; an IO failure, an interruption or a null process gives false. Every output line
     * goes to logcat and, when logBuff is non-null, into logBuff.
     */
    private static boolean ping(String ipAddress, int pingTimes, StringBuffer logBuff) {
        String line = null;
        Process process = null;
        BufferedReader successReader = null;
        boolean result = false;
        // cmd is used only in log messages; the process itself is started from the argument array
        // below.
        final String cmd = "ping -c " + pingTimes + " " + ipAddress;
        try {
            // Arguments are passed separately so the address cannot add further arguments
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(pingTimes), String.valueOf(ipAddress)});
            if (process == null) {
                Log.e("SystemHelp", "ping fail:process is null.");
                appendLog(logBuff, "ping fail:process is null.");
            } else {
                // Standard output is read to its end before waitFor, so the child cannot stall on
                // a full output pipe while this thread waits for it to exit.
                successReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while ((line = successReader.readLine()) != null) {
                    Log.i("SystemHelp", line);
                    appendLog(logBuff, line);
                }
                int status = process.waitFor();
                if (status == 0) {
                    Log.i("SystemHelp", "exec cmd success:" + cmd);
                    appendLog(logBuff, "exec cmd success:" + cmd);
                    result = true;
                } else {
                    result = false;
                    Log.e("SystemHelp", "exec cmd fail.");
                    appendLog(logBuff, "exec cmd fail.");
                }
                Log.i("SystemHelp", "exec finished.");
                appendLog(logBuff, "exec finished.");
            }

        } catch (IOException e) {
            Log.e("SystemHelp", e.toString());
        } catch (InterruptedException e) {
            Log.e("SystemHelp", e.toString());
        } finally {
            // Runs on every path: the process is destroyed and the reader closed even after an
            // exception, and a failure to close is only logged.
            Log.i("SystemHelp", "ping exit.");
            if (process != null) {
                process.destroy();
            }
            if (successReader != null) {
                try {
                    successReader.close();
                } catch (IOException e) {
                    Log.e("SystemHelp", e.toString());
                }
            }
        }
        return result;
    }

    /**
     * Skips a null buffer so ping can run without collecting output; each message ends with a
     * newline.
     */
    private static void appendLog(StringBuffer logBuff, String message) {
        if (logBuff != null) {
            logBuff.append(message + "\n");
        }
    }

    /**
     * Starts a new thread for each call and delivers the result to callback on that background
     * thread, not the main thread; with a null callback the result is only logged.
     */
    public static void pingAsync(final String ipAddress, final int pingTimes, int timeout, final PingCallback callback) {
        new Thread() {
            @Override
            public void run() {
                StringBuffer logBuff = new StringBuffer();
                final boolean reachable = ping(ipAddress, pingTimes, logBuff);
                // The collected ping output is written to logcat as one entry after ping returns.
                Log.d("SystemHelp", logBuff.toString());
                if (callback != null) {
                    callback.onResult(reachable);
                }
            }
        }.start();
    }

    public interface PingCallback {
        void onResult(boolean reachable);
    }

    /**
     * Plain holder filled by getWifiDetail and getConfiguredWifiDetail.
     */
    public static class WifiDetail {
        private String bssid;
        private String ssid;
        private String extra;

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

        public void setExtra(String extra) {
            this.extra = extra;
        }
    }

    /**
     * Returns the active network info, or null when no network is active.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMan.getActiveNetworkInfo();
        if (info == null) {
            return null;
        }
        return info;
    }

    /**
     * Returns the persisted id prefixed with the literal uuid; for example, a stored id abc
     * becomes uuidabc. getOrCreateUuid creates and saves the id on first use.
     */
    public static final String getUuid(Context context) {
        StringBuilder buffer = new StringBuilder();
        try {
            String uuid = getOrCreateUuid(context);
            if (!TextUtils.isEmpty(uuid)) {
                buffer = buffer.append("uuid");
                buffer = buffer.append(uuid);
                return buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            buffer.append("uuid").append(getOrCreateUuid(context));
        }
        return buffer.toString();
    }


    /**
     * Reads the id from a private preferences file and key that are both named uuid. When it is
     * missing or empty, a random UUID is generated and saved with apply, so later calls return the
     * same value. apply writes asynchronously, but this call returns the new value at once.
     */
    public static String getOrCreateUuid(Context context) {
        SharedPreferences accountPref;
        accountPref = context.getSharedPreferences("uuid", Context.MODE_PRIVATE);
        String uuid = null;
        if (accountPref != null) {
            uuid = accountPref.getString("uuid", "");
        }
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            accountPref.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * Collects phone and TV fields into a DeviceReport; any field whose source is missing keeps
     * its empty-string default.
     */
    public static DeviceReport getDeviceReport(Context context) {
        String phoneId = "";
        String phoneModel = "";
        String phoneSystemVersion = "";
        String phoneTCastVersionCode = "";
        String phoneActiveNetType = "";
        String phoneActiveNetName = "";
        String tvId = "";
        String tvClientType = "";
        String tvActiveNetName = "";
        String tvSoftwareVersion = "";
        String tvTCastVersionCode = "";
        String tvFunctionCode1 = "";
        String tvFunctionCode2 = "";
        phoneId = getUuid(context);
        phoneModel = Build.MODEL;
        phoneSystemVersion = Build.VERSION.RELEASE;

        try {
            // A missing package only prints the stack trace and leaves the version code empty.
            phoneTCastVersionCode = "" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        NetworkInfo info = NetworkUtil.getActiveNetworkInfo(context.getApplicationContext());
        if (info != null) {
            phoneActiveNetType = "" + info.getTypeName();
        }
        // The network name is taken from the Wi-Fi SSID whatever active network type was reported
        // above.
        NetworkUtil.WifiDetail wifiDetail = NetworkUtil.getWifiDetail(context.getApplicationContext());
        if (wifiDetail != null) {
            phoneActiveNetName = wifiDetail.getSsid();
        }
        // TV fields come from the device saved by saveLastConnectedDevice; the TV network name is
        // read separately from the lastConnectedSSId preference.
        TCLDeviceInfo connectedDevice = getLastConnectedDevice();
        if (connectedDevice != null) {
            tvId = connectedDevice.getTvDeviceNum();
            tvTCastVersionCode = connectedDevice.getAppVersionCode();
            tvSoftwareVersion = connectedDevice.getSoftwareVersion();
            tvClientType = connectedDevice.getClientType();
            tvActiveNetName = PreferenceStore.getString("lastConnectedSSId");
            tvFunctionCode1 = connectedDevice.getFunctionCode();
            tvFunctionCode2 = connectedDevice.getShakeFunctionCode();
        }

        DeviceReport deviceInfo = new DeviceReport();
        deviceInfo.setPhoneId(phoneId);
        deviceInfo.setPhoneModel(phoneModel);
        deviceInfo.setPhoneSystemVersion(phoneSystemVersion);
        deviceInfo.setPhoneTCastVersionCode(phoneTCastVersionCode);
        deviceInfo.setPhoneActiveNetType(phoneActiveNetType);
        deviceInfo.setPhoneActiveNetName(phoneActiveNetName);
        deviceInfo.setTvId(tvId);
        deviceInfo.setTvClientType(tvClientType);
        deviceInfo.setTvActiveNetName(tvActiveNetName);
        deviceInfo.setTvSoftwareVersion(tvSoftwareVersion);
        deviceInfo.setTvTCastVersionCode(tvTCastVersionCode);
        deviceInfo.setTvFunctionCode1(tvFunctionCode1);
        deviceInfo.setTvFunctionCode2(tvFunctionCode2);
        return deviceInfo;
    }

    /**
     * Deserializes the device JSON stored under lastConnectedDeviceJson; returns null when nothing
     * has been stored.
     */
    public static final TCLDeviceInfo getLastConnectedDevice() {
        String json = PreferenceStore.getString("lastConnectedDeviceJson");
        if (json != null) {
            return JSONUtils.fromJson(json, TCLDeviceInfo.class);
        }

        return null;
    }

    /**
     * Serializes the device to JSON under the same key that getLastConnectedDevice reads,
     * overwriting any earlier entry.
     */
    public static final void saveLastConnectedDevice(TCLDeviceInfo mConnectedDevice) {
        PreferenceStore.putString("lastConnectedDeviceJson", JSONUtils.toJson(mConnectedDevice));
    }


    /**
     * Singleton that owns one broadcast receiver and a listener list; adding listeners does not
     * start the receiver, so callbacks arrive only after register has been called.
     */
    public final static class NetworkStateMonitor {
        private Context context;
        private BroadcastReceiver receiver;
        /**
         * Guarded by lock; each notify method copies it under lock before calling listeners.
         */
        private List<NetStateListener> listeners = new ArrayList();
        /**
         * Zero-length array used only as the monitor object for listeners.
         */
        private final byte[] lock = new byte[0];

        public interface NetStateListener {
            void onWifiConnected();

            void onWifiDisconnected();

            void onApConnected();

            void onApDisconnected();

            void onMobileConnected();

            void onMobileDisconnected();
        }

        /**
         * volatile so that the double-checked creation in getInstance publishes a fully
         * constructed instance to other threads.
         */
        private static volatile NetworkStateMonitor instance;

        public static NetworkStateMonitor getInstance() {
            if (instance == null) {
                synchronized (NetworkStateMonitor.class) {
                    if (instance == null) {
                        instance = new NetworkStateMonitor();
                    }
                }
            }
            return instance;
        }

        private NetworkStateMonitor() {

        }

        /**
         * Only the first call has any effect: once context is set, later calls return without
         * creating or registering another receiver.
         */
        public final void register(Context ctx) {
            if (this.context == null) {
                this.context = ctx;

                this.receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        String action = intent.getAction();
                        Log.d("NetworkStateMonitor", "onReceive," + "action : " + action + ",  " + intent.toString());

                        // Every extra is logged before the action is examined.
                        for (String key : intent.getExtras().keySet()) {
                            Log.d("NetworkStateMonitor", "onReceive, key : " + key + ",  value " + intent.getExtras().get(key));
                        }

                        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                            NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                            // -2 is the default when the type extra is absent; it matches neither
                            // Wi-Fi nor mobile, so such broadcasts produce no callback.
                            int networkType = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -2);
                            if (ConnectivityManager.TYPE_WIFI == networkType) {
                                // Missing network info counts as disconnected, as does any state
                                // other than CONNECTED, such as CONNECTING.
                                if (info == null) {
                                    Log.d("NetworkStateMonitor", "onReceive,notifyWifiDisconnected");
                                    notifyWifiDisconnected();
                                } else {
                                    NetworkInfo.State state = info.getState();
                                    if (NetworkInfo.State.CONNECTED == state) {
                                        Log.d("NetworkStateMonitor", "onReceive,notifyWifiConnected");
                                        notifyWifiConnected();
                                    } else {
                                        Log.d("NetworkStateMonitor", "onReceive,notifyWifiDisconnected");
                                        notifyWifiDisconnected();
                                    }
                                }
                            } else if (networkType == ConnectivityManager.TYPE_MOBILE) {
                                if (info == null) {
                                    Log.d("NetworkStateMonitor", "onReceive,notifyMobileDisconnected");
                                    notifyMobileDisconnected();
                                } else {
                                    NetworkInfo.State state = info.getState();
                                    if (NetworkInfo.State.CONNECTED == state) {
                                        Log.d("NetworkStateMonitor", "onReceive,notifyMobileConnected");
                                        notifyMobileConnected();
                                    } else {
                                        Log.d("NetworkStateMonitor", "onReceive,notifyMobileDisconnected");
                                        notifyMobileDisconnected();
                                    }
                                }
                            }
                        } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                            // Hotspot states: 11 disabled, 13 enabled
                            int state = intent.getIntExtra("wifi_state", 0);
                            // Other hotspot states, including the default 0 when the extra is
                            // absent, trigger no callback.
                            if (state == 11) {
                                Log.d("NetworkStateMonitor", "onReceive,notifyAPDisConnected");
                                notifyApDisconnected();
                            } else if (state == 13) {
                                Log.d("NetworkStateMonitor", "onReceive,notifyAPConnected");
                                notifyApConnected();
                            }
                        }
                    }
                };

                // Both actions share one filter, so a single receiver handles connectivity and
                // hotspot changes.
                IntentFilter ifil = new IntentFilter();
                ifil.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                ifil.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                ctx.registerReceiver(this.receiver, ifil);
                Log.d("NetworkStateMonitor", "registerReceiver");
            }
        }


        /**
         * Copies the listeners under lock and calls them outside it, so a listener may register or
         * unregister during its callback without changing the list being iterated; each notify
         * method below follows the same pattern.
         */
        private void notifyMobileConnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onMobileConnected();
                }
            }
        }

        private void notifyMobileDisconnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onMobileDisconnected();
                }
            }
        }

        private void notifyWifiConnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onWifiConnected();
                }
            }
        }

        private void notifyWifiDisconnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onWifiDisconnected();
                }
            }
        }

        private void notifyApConnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onApConnected();
                }
            }
        }

        private void notifyApDisconnected() {
            NetStateListener[] listeners = null;
            synchronized (lock) {
                listeners = new NetStateListener[this.listeners.size()];
                this.listeners.toArray(listeners);
            }
            if (listeners != null) {
                for (int i = 0; i < listeners.length; i++) {
                    listeners[i].onApDisconnected();
                }
            }
        }

        /**
         * Adds a listener at most once; a listener already present by equals is ignored.
         */
        public final void registerNetStateChangedListener(NetStateListener listener) {
            synchronized (lock) {
                if (!this.listeners.contains(listener)) {
                    this.listeners.add(listener);
                }
            }
        }

        /**
         * Removing a listener that is not registered does nothing.
         */
        public final void unRegisterNetStateChangedListener(NetStateListener listener) {
            synchronized (lock) {
                if (this.listeners.contains(listener)) {
                    this.listeners.remove(listener);
                }
            }
        }
    }

}
