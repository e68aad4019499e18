/*
 * Connects the device-connection screen to DeviceManager and to network state. start registers a
 * network-state listener and a device listener. When wifi or another network is up, it also starts
 * a device scan and arms a 20-second timeout task on a main-looper handler. Listener events and
 * user selections call refreshDeviceList, which pulls the manager's list, cancels the timeout once
 * any device exists and redraws the view. stop removes both listeners, cancels the timeout and
 * drops the view, so start must come before stop. Devices that are found or selected are merged
 * through updateDevice and connected if they are not connected yet.
 */
package unnamed;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ralsadex.tcast.DeviceInfo;
import com.ixralor.main.R;

import java.util.List;

public class ConnectionPresenterImpl implements ConnectionContract.ConnectionPresenter {

    private ConnectionContract.ConnectionView view;
    private DeviceManager deviceManager;


    /**
     * Holds the last list fetched from DeviceManager; showNoWifi sets it back to null.
     */
    private List<TCLDeviceInfo> deviceList;
    /**
     * Read from the view once in the constructor, and still held after stop sets view to null.
     */
    private Context context;

    private NetworkUtil.NetworkStateMonitor netStateManager;
    private LaunchFlags launchFlags;

    public ConnectionPresenterImpl(ConnectionContract.ConnectionView view, LaunchFlags launchFlags) {
        this.view = view;
        context = view.getContext();

        deviceManager = DeviceManager.getInstance();

        this.launchFlags = launchFlags;
    }

    /**
     * Shows the no-wifi label, hides the wifi details and pushes a null list, which also clears
     * the cached list.
     */
    private void showNoWifi() {
        view.setWifiName(context.getString(R.string.no_wifi));
        view.hideWifiInfo();
        deviceList = null;
        view.showDeviceList(null);
    }

    @Override
    public void start() {
        netStateManager = NetworkUtil.NetworkStateMonitor.getInstance();
        netStateManager.registerNetStateChangedListener(netStateListener);
        netStateManager.register(view.getContext());
        deviceManager.addConnectListener(deviceListener);
        //已连上局域网发起搜索、显示界面
        if (NetworkUtil.isWifiConnected(context)) {
            // Wifi takes priority and its SSID becomes the label; without an SSID, this branch
            // starts nothing and shows nothing.
            NetworkUtil.WifiDetail wifiInfo = NetworkUtil.getWifiDetail(context);
            if (wifiInfo != null && wifiInfo.getSsid() != null) {
                int code = startDeviceSearch();
                startQuickScan(wifiInfo, code);
                view.setWifiName(wifiInfo.getSsid());
                view.showWifiConnected();
                refreshDeviceList();
            }
        } else if (NetworkUtil.isNetworkAvailable(context)) {
            // Path for a network that is not wifi: the scan and the timeout are the same, but the
            // label is the generic wifi_ap string instead of an SSID.
            NetworkUtil.WifiDetail wifiInfo = NetworkUtil.getWifiDetail(context);
            if (wifiInfo != null && wifiInfo.getSsid() != null) {
                int code = startDeviceSearch();
                startQuickScan(wifiInfo, code);
                view.setWifiName(context.getString(R.string.wifi_ap));
                view.showWifiConnected();
                refreshDeviceList();
            }
        } else {
            showNoWifi();
        }
        // Runs on every path, after any list refresh above.
        view.showNoDevice();
        view.showDeviceCount();
    }

    /**
     * Only code 1 arms scanTimeoutTask for 20000 ms. Codes 1001, 1002 and 1003 each get their own
     * description and any other code gets an unknown text, which is then reported as a scan
     * failure with zero elapsed time. For example, code 1002 reports "start_quick_scan_fail:"
     * followed by the unauthorized package/AppId text.
     */
    private void startQuickScan(NetworkUtil.WifiDetail wifiInfo, int code) {
        if (1 == code) {
            handler.postDelayed(scanTimeoutTask, 20000);
        } else {
            String codeError="";
            if (1001 == code) {
                codeError="SDK未初始化";
            } else if (1002 == code) {
                codeError="未授权的包名或APPId";
            } else if (1003 == code) {
                codeError="内部错误";
            } else {
                codeError="未知";
            }

            {
                NetworkInfo activeNetwork = NetworkUtil.getActiveNetworkInfo(view.getContext());
                // The network type falls back to unknownType when there is no active network.
                String type = (activeNetwork!=null)?activeNetwork.getTypeName():"unknownType";
                ErrorReporter.getInstance().reportScanDeviceFail(type, wifiInfo.getSsid(), 0L, "start_quick_scan_fail:"+codeError, true);
            }
        }
    }

    @Override
    public void stop() {
        // Reverses start: both listeners are removed, and the search is stopped only while wifi is
        // connected.
        netStateManager.unRegisterNetStateChangedListener(netStateListener);
        deviceManager.removeConnectListener(deviceListener);
        if (NetworkUtil.isWifiConnected(context)) {
            stopDeviceSearch();

        }
        if (view != null) {

            view.resetView();
        }
        view = null;
        // Without this line the timeout could still fire after stop; the task's own null check on
        // view keeps it away from the cleared view.
        handler.removeCallbacks(scanTimeoutTask);
    }

    /**
     * Returns the code from scanDevice; startQuickScan treats 1 as success.
     */
    private int startDeviceSearch() {
        return deviceManager.scanDevice(2);
    }

    private void stopDeviceSearch() {
        deviceManager.scanDevice(8);
    }

    /**
     * Keeps the wifi label and the search in step with connectivity changes; the AP callbacks
     * defer to the wifi state.
     */
    private NetworkUtil.NetworkStateMonitor.NetStateListener netStateListener = new EmptyAnimationListener() {
        @Override
        public void onWifiConnected() {
            NetworkUtil.WifiDetail wifiDetail = NetworkUtil.getWifiDetail(context);
            // Without an SSID, the change is only logged and the view stays as it was.
            if (wifiDetail == null || wifiDetail.getSsid() == null) {
                Log.w("ConnectionPresenter", "onWifiConnected get ssid fail, wifiInfo = " + wifiDetail);
                return;
            }
            view.setWifiName(wifiDetail.getSsid());
            view.showWifiConnected();
            // Searches again but, unlike start, ignores the result code and arms no timeout.
            startDeviceSearch();

        }

        @Override
        public void onWifiDisconnected() {
            // When wifi is lost, the label falls back to the generic one if another network
            // remains, otherwise the screen goes to the no-wifi state.
            if (NetworkUtil.isNetworkAvailable(context)) {
                view.setWifiName(context.getString(R.string.wifi_ap));
                view.showWifiConnected();
                startDeviceSearch();
            } else {
                showNoWifi();
            }
        }

        @Override
        public void onApConnected() {
            // AP events are ignored while wifi is connected, so they never overwrite the wifi SSID
            // label.
            if (!NetworkUtil.isWifiConnected(context)) {
                view.setWifiName(context.getString(R.string.wifi_ap));
                view.showWifiConnected();
                startDeviceSearch();
            }
        }

        @Override
        public void onApDisconnected() {
            if (!NetworkUtil.isWifiConnected(context)) {
                showNoWifi();
            }
        }
    };

    @Override
    public void onDeviceFound(DeviceInfo deviceInfo) {
        // Only ip, protocol version, function code and sender name (used as the name) are copied;
        // other DeviceInfo fields such as mac are not carried over.
        TCLDeviceInfo newDevice = new TCLDeviceInfo();
        newDevice.setIp(deviceInfo.getIp());
        newDevice.setProtocolVersion(deviceInfo.getProtocolVersion());
        newDevice.setFunctionCode(deviceInfo.getFunctionCode());
        newDevice.setName(deviceInfo.getSenderName());
        TCLDeviceInfo updateDev = deviceManager.updateDevice(newDevice);
        // Connects only when the manager returns a device that is not connected yet; the list is
        // refreshed first, so the device shows before any connect result arrives.
        if (updateDev != null && !updateDev.isConnected()) {
            refreshDeviceList();   //列表更新
            deviceManager.connect(updateDev);
        }
    }

    /**
     * Every device event redraws the list from the manager; the connect and connect-failure events
     * also show a message.
     */
    private ConnectionListenerAdapter deviceListener = new ConnectionListenerAdapter() {

        @Override
        public void onDeviceAdded(TCLDeviceInfo connectedDevice) {

            refreshDeviceList();
        }

        @Override
        public void onDeviceRemoved(TCLDeviceInfo connectedDevice) {

            refreshDeviceList();
        }

        @Override
        public void onDeviceChanged(TCLDeviceInfo connectedDevice) {
            refreshDeviceList();
        }

        @Override
        public void onConnected(TCLDeviceInfo connectedDevice) {
            // Sets a launch flag before refreshing the list and showing the success message.
            launchFlags.setFlag4();
            refreshDeviceList();
            view.showMessage(context.getString(R.string.connect_success));
        }

        @Override
        public void onDisconnected(TCLDeviceInfo connectedDevice) {
            refreshDeviceList();
        }

        @Override
        public void onConnectFailed(TCLDeviceInfo connectedDevice, int errCode, String err) {
            refreshDeviceList();
            // Gathers the network type, SSID and device ip for the failure report; the type falls
            // back to unknownType and the SSID to null.
            NetworkInfo activeNetwork = NetworkUtil.getActiveNetworkInfo(view.getContext());
            NetworkUtil.WifiDetail wifiDetail = NetworkUtil.getWifiDetail(view.getContext());
            String type = (activeNetwork!=null)?activeNetwork.getTypeName():"unknownType";
            String ssid = (wifiDetail != null) ? wifiDetail.getSsid() : null;
            String ip = connectedDevice.getIp();
            // Only an empty err is replaced. For example, err "" with errCode 3 reports the
            // timeout text, while a code outside 1 to 4 leaves the empty err as it is.
            String realError = err;
            // 没有错误信息时按错误码补充说明
            if(TextUtils.isEmpty(err)){
                if(2== errCode){
                    realError = "ip或者端口不可用";

                }else if (3==errCode){
                    realError = "建立连接超时";

                }else if(1==errCode){
                    realError = "内部错误";
                }else if(4==errCode){
                    realError = "协议握手未完成";

                }
            }
            ErrorReporter.getInstance().reportConnectDeviceFail(type, ssid, ip, realError, true);
            view.showMessage(context.getString(R.string.connect_fail));
        }
    };

    /**
     * Bound to the main looper, so scanTimeoutTask runs on the UI thread and may touch the view.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable scanTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Acts only when the manager returns a list that is non-null and empty; a null list or
            // any device means no timeout report.
            if (deviceManager != null) {
                List<TCLDeviceInfo> devices = deviceManager.getDeviceList();
                if (devices != null && devices.size() == 0) {
                    if (view != null) {
                        // Shows connecting only when wifi is connected but no network is
                        // available.
                        if (NetworkUtil.isWifiConnected(view.getContext()) && !NetworkUtil.isNetworkAvailable(view.getContext())) {
                            view.showConnecting(); //wifi连接中
                        }
                        NetworkInfo activeNetwork = NetworkUtil.getActiveNetworkInfo(view.getContext());
                        NetworkUtil.WifiDetail wifiDetail = NetworkUtil.getWifiDetail(view.getContext());
                        String type = (activeNetwork!=null)?activeNetwork.getTypeName():"unknownType";
                        String ssid = (wifiDetail != null) ? wifiDetail.getSsid() : null;
                        // The 20000L duration matches the delay startQuickScan posts this task
                        // with.
                        ErrorReporter.getInstance().reportScanDeviceFail(type, ssid, 20000L, "scan_device_timeout", true);

                    }
                }
            }
        }
    };

    private void refreshDeviceList() {
        deviceList = deviceManager.getDeviceList();
        // Any device cancels the pending timeout and hides the connecting indicator; the list is
        // always passed to the view, even when it is null or empty.
        if (deviceList != null && deviceList.size() > 0) {
            handler.removeCallbacks(scanTimeoutTask);
            view.hideConnecting();
        }
        view.showDeviceList(deviceList);
    }

    @Override
    public void onDeviceSelected(TCLDeviceInfo device) {
        // Acts as a toggle: a connected device has its stored connection info cleared and is then
        // disconnected, and an unconnected one is merged and connected as in onDeviceFound.
        if (device.isConnected()) {
            resetDeviceConfig();
            deviceManager.disconnect();  //断开连接

        } else {
            TCLDeviceInfo unConnectedDev = deviceManager.updateDevice(device);
            if (unConnectedDev != null && !unConnectedDev.isConnected()) {
                refreshDeviceList();
                deviceManager.connect(unConnectedDev);

            }


        }
    }

    private void resetDeviceConfig() {

        // Overwrites the stored name, ip and bluetooth MAC with empty strings, and the type with
        // -1.
        ConnectInfoStore infoStore = new ConnectInfoStore(context);

        infoStore.setDeviceName("");
        infoStore.setDeviceType(-1);
        infoStore.setDeviceIp("");
        infoStore.setBluetoothMac("");

    }

    @Override
    public void openWifiSettings() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
            // NEW_TASK is required when an activity is started from a Context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // A missing settings screen or any other failure is logged instead of crashing the
            // screen.
            DebugLogger.getDefaultLogger().error("onOpenWifi exception :" + e.toString());
            e.printStackTrace();
        }

    }

    @Override
    public void onCancel() {
        view.showSearching();
    }

    @Override
    public void onSearchStarted() {
        if (view != null) {
            // Search start and search end both only hide the search progress.
            view.hideSearchProgress();
        }
    }

    @Override
    public void onNetworkChanged() {
        if (view != null) {
            view.showConnected();
        }
    }

    @Override
    public void onSearchEnded() {
        if (view != null) {
            view.hideSearchProgress();
        }
    }
}
