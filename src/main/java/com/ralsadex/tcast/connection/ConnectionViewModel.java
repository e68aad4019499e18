/*
 * Drives a screen that finds TV devices over a Wi-Fi router or the phone's hotspot, and connects
 * to them or disconnects from them. The constructor starts and binds MainService, then registers
 * observers with the TCL and Roku device managers and a network state monitor. Every device or
 * network event ends in refreshDeviceList or wifiDisconnect, which publish the device list and a
 * screen state through LiveData. The connection mode read from ShareData.getCurConMode() decides
 * the branch: 0 needs a Wi-Fi link and 1 needs an open hotspot. onRelease undoes the registrations
 * and the service binding.
 */
package com.ralsadex.tcast.connection;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.MainService;
import com.ralsadex.tcast.R;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.privateProtocol.ConnectInfo;
import com.ralsadex.tcast.roku.model.IROKUDeviceObserver;
import com.ralsadex.tcast.roku.sdk.ROKUDeviceManager;
import com.ralsadex.tcast.middleware.tcast.network.BaseOnNetStateChangedListener;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcast.middleware.tcast.utils.TcastAppInfos;
import com.ralsadex.tcast.util.TetherUtil;
import com.ralsadex.tcast.middleware.tcast.utils.WiFiAP;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ConnectionViewModel extends ViewModel {
    private static final String TAG = "ConnectionViewModel";

    /**
     * Screen state codes posted through isCommonUpdateUI(); connectOrDisconnectDevice also posts
     * 4, which has no named constant here.
     */
    public static final Integer SCANNING = 0;// 扫描设备
    public static final Integer OPEN_HOT_SPOT = 1;// 开启热点
    public static final Integer OPEN_WIFI = 2;// 开启Wifi

    /**
     * Label bound to the view; it is written only through updateWifiName, so the unknown-SSID
     * placeholder is swapped before display.
     */
    public final ObservableField<String> wifiName = new ObservableField<>();

    private ServiceConnection mConnection;
    private MainService.Binder mMainServiceBinder = null;
    private TcastAppInfos mAppInfos;
    private MutableLiveData<Integer> mCommonUpdateUI;
    private MutableLiveData<List<TCLDeviceInfo>> listMutableLiveData;
    private Intent service;

    private MutableLiveData<String> showToast;
    private Context mContext;

    /**
     * Network callbacks re-run the scan or show the matching "turn on" prompt for the current
     * connection mode.
     */
    private SystemHelp.NetworkStateMonitor.OnNetStateChangedListener listener = new BaseOnNetStateChangedListener() {
        @Override
        public void onWifiConnected() {
            LogUtils.d(TAG, "onWifiConnected: ");
            SystemHelp.WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
            if(ShareData.getCurConMode()==0) {
                // SCANNING is posted only in Wi-Fi mode, but the quick scan below runs in any
                // mode.
                isCommonUpdateUI().setValue(SCANNING);
            }
            quickScanDevice();

            if (wifiInfo != null && wifiInfo.getSsid() != null) {
                updateWifiName(wifiInfo.getSsid());
            } else {
                updateWifiName("Wi-Fi");
            }
        }

        @Override
        public void onMobileConnected() {
            LogUtils.d(TAG,"onMobileConnected: ");
            // 如果当前为热点模式
            if(ShareData.getCurConMode()==1){
                if(ShareData.getCurConMode()==0){
                    isCommonUpdateUI().setValue(SCANNING);
                }
                quickScanDevice();
            }else{
                // In Wi-Fi mode a mobile-data link counts as having no Wi-Fi, so the OPEN_WIFI
                // prompt and an empty list are shown.
                wifiDisconnect(0);
            }
        }

        @Override
        public void onWifiDisconnected() {
            LogUtils.d(TAG,"onWifiDisconnected: ");
            // Passing the current mode means hotspot mode shows OPEN_HOT_SPOT, Wi-Fi mode shows
            // OPEN_WIFI, and any other mode only clears the list.
            wifiDisconnect(ShareData.getCurConMode());
        }
    };

    private SystemHelp.NetworkStateMonitor mNetworkStateMonitor;
    private ListenerROKUDeviceStatus mListenerROKUDeviceStatus = new ListenerROKUDeviceStatus();

    /**
     * Each TCL device event rebuilds the merged list from both managers instead of patching it
     * with the single device passed in.
     */
    private BaseDeviceObserver mDeviceObserver = new BaseDeviceObserver() {


        @Override
        public void onFindDevice(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG, "onFindDevice: deviceInfo = " + deviceInfo.toString());
            refreshDeviceList();
        }

        @Override
        public void onDeviceConnecting(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG, "onDeviceConnecting: deviceInfo = " + deviceInfo.toString());
            refreshDeviceList();
        }

        @Override
        public void onLostDevice(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG, "onLostDevice: deviceInfo = " + deviceInfo.toString());
            refreshDeviceList();
        }

        @Override
        public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG, "onDeviceConnected: deviceInfo = " + deviceInfo.toString());
            // Before the list is refreshed and the success toast is posted, the successful
            // connection is reported to the shared app info object.
            mAppInfos.confirmConnectSuccessfulHappened();
            refreshDeviceList();
            getShowToast().setValue(mContext.getString(R.string.connect_success));
        }

        @Override
        public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG, "onDeviceDisConnect: deviceInfo = " + deviceInfo.toString());
            refreshDeviceList();
        }
    };
    private TCLDeviceManager mDeviceManager;
    private ROKUDeviceManager mROKUDeviceManager;


    /**
     * Roku events also trigger a full list rebuild; going offline does not, so an offline Roku
     * stays listed until another event refreshes.
     */
    class ListenerROKUDeviceStatus implements IROKUDeviceObserver{

        @Override
        public void onROUKUDeviceOnline(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG,"onROUKUDeviceOnline: ");
            refreshDeviceList();
        }

        @Override
        public void onROKUDeviceOffline(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG,"onROKUDeviceOffline: ");
            // 不需要更新UI
        }

        @Override
        public void onROUKUDeviceAdd(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG,"onROUKUDeviceAdd: ");
            refreshDeviceList();
        }

        @Override
        public void onROKUDeviceRemove(TCLDeviceInfo deviceInfo) {
            LogUtils.d(TAG,"onROKUDeviceRemove: ");
            refreshDeviceList();
        }
    }

    /**
     * The Context must be an Activity, because onOpenHotspot casts it to call
     * startActivityForResult. The service is started and bound first, so the binder can arrive
     * before any scan needs it. The network listener is registered before init() is called on the
     * monitor, so any callback the monitor raises during init already reaches it.
     */
    public ConnectionViewModel(Activity mContext) {
        this.mContext = mContext;
        mAppInfos = TcastAppInfos.getInstance();
        onInitBinder();

        mDeviceManager = TCLDeviceManager.getInstance();
        mROKUDeviceManager = ROKUDeviceManager.getInstance();
        mROKUDeviceManager.register(mListenerROKUDeviceStatus);

        mNetworkStateMonitor = SystemHelp.NetworkStateMonitor.getInstance();
        mNetworkStateMonitor.registerNetStateChangedListener(listener);

        mDeviceManager.register(mDeviceObserver);
        mNetworkStateMonitor.init();
    }

    /**
     * The three LiveData getters create their field on first use, so callers and callbacks can use
     * them in any order without a null check.
     */
    public MutableLiveData<Integer> isCommonUpdateUI() {
        if (mCommonUpdateUI == null) {
            mCommonUpdateUI = new MutableLiveData<>();
        }
        return mCommonUpdateUI;
    }

    public MutableLiveData<String> getShowToast() {
        if (showToast == null) {
            showToast = new MutableLiveData<>();
        }
        return showToast;
    }

    public MutableLiveData<List<TCLDeviceInfo>> getDeviceListMutableLiveData() {
        if (listMutableLiveData == null) {
            listMutableLiveData = new MutableLiveData<>();
        }
        return listMutableLiveData;
    }

    public TcastAppInfos getTCastAppInfos() {
        return mAppInfos;
    }

    /**
     * On Android O and later the service is started as a foreground service, and on older versions
     * as a plain started service. The bind that follows keeps a handle to it. mMainServiceBinder
     * stays null until onServiceConnected runs, which is why onScanDeviceByRouterOrHotPot checks
     * it before use.
     */
    private void onInitBinder() {
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                mMainServiceBinder = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                mMainServiceBinder = (MainService.Binder) service;
                LogUtils.d(TAG, "onServiceConnected: ");
            }
        };
        service = new Intent(mContext, MainService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContext.startForegroundService(service);
        } else {
            mContext.startService(service);
        }
        LogUtils.d(TAG, "onInitBinder: ");
        mContext.bindService(service, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Both managers get the same scan argument, so TCL and Roku discovery run together.
     */
    private void quickScanDevice() {
        mDeviceManager.startMonitorDevice(2);
        mROKUDeviceManager.startScanROKUDevice(2);
    }

    /**
     * The new mode is stored under the connection-style key, and the mode-dependent scan logic
     * then runs again straight away.
     */
    public void changeNetworkMode(int mode) {
        ShareData.setShareIntData("com.ralsadex.globalnscreen.con.style", mode);
        onScanDeviceByRouterOrHotPot();
    }


    /**
     * In Wi-Fi mode (0), a connected Wi-Fi leads to scanning, an immediate list refresh and the
     * SSID label, and no Wi-Fi leads to the OPEN_WIFI prompt. In hotspot mode (1), an open hotspot
     * leads to scanning and the hotspot SSID, and a closed one leads to OPEN_HOT_SPOT. Any other
     * mode value does nothing.
     */
    public void onScanDeviceByRouterOrHotPot() {
        if (ShareData.getCurConMode() == 0) {
            if (SystemHelp.isWifiConnected(mContext)) {
                SystemHelp.WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
                isCommonUpdateUI().setValue(SCANNING);
                quickScanDevice();
                refreshDeviceList();
                if (wifiInfo != null && wifiInfo.getSsid() != null) {
                    updateWifiName(wifiInfo.getSsid());
                } else {
                    updateWifiName("Wi-Fi");
                }
            } else {
                wifiDisconnect(0);
            }
        } else if (ShareData.getCurConMode() == 1) {
            LogUtils.d(TAG, "onScanDeviceByRouterOrHotPot: hotspot = " + WiFiAP.isWifiApOpen(mContext));

            if (WiFiAP.isWifiApOpen(mContext)) {
                // The service's scan is restarted with argument 1 only when the binder is bound
                // and the phone is not also on Wi-Fi.
                if (mMainServiceBinder != null && !SystemHelp.isWifiConnected(mContext)) {
                    mMainServiceBinder.stopDeviceScan();
                    mMainServiceBinder.startDeviceScan(1);
                }

                // Devices already known from either manager skip the prompt. For example, 0 TCL
                // devices and 1 Roku device post SCANNING, while 0 and 0 post OPEN_HOT_SPOT.
                if (TCLDeviceManager.getInstance().getDeviceInfoList().size() > 0 || ROKUDeviceManager.getInstance().getDeviceInfoList().size() > 0) {
                    isCommonUpdateUI().setValue(SCANNING);
                } else {
                    isCommonUpdateUI().setValue(OPEN_HOT_SPOT);
                }

                quickScanDevice();
                String wifiSSID = WiFiAP.getWifiApSSID();
                // A null hotspot SSID leaves the previous label in place.
                if (wifiSSID != null) {
                    updateWifiName(wifiSSID);
                }
                refreshDeviceList();
            } else {
                wifiDisconnect(1);
            }
        }
    }

    private void refreshDeviceList() {
        int mode = ShareData.getCurConMode();
        List<TCLDeviceInfo> wifiDeviceList = new ArrayList<>();
        List<TCLDeviceInfo> hotspotDeviceList = new ArrayList<>();
        List<TCLDeviceInfo> deviceInfoList = mDeviceManager.getDeviceInfoList();
        for (TCLDeviceInfo deviceInfo : deviceInfoList) {
            String ip = deviceInfo.getIp();
            LogUtils.d(TAG, "refreshDeviceList: ip = " + ip);
            if (ip != null) {
                if (ip.startsWith("192.168.43.")) {
                    hotspotDeviceList.add(deviceInfo);
                } else {
                    wifiDeviceList.add(deviceInfo);
                }
            }
        }

        List<TCLDeviceInfo> deviceInfoRokuList = mROKUDeviceManager.getDeviceInfoList();
        for (TCLDeviceInfo deviceInfoRoku : deviceInfoRokuList) {
            String ip = deviceInfoRoku.getIp();
            LogUtils.d(TAG, "refreshDeviceList roku: ip = " + ip);
            if (ip != null) {
                if (ip.startsWith("192.168.43.")) {
                    if (deviceInfoRoku.isConnected()) {
                        hotspotDeviceList.add(0, deviceInfoRoku);
                    } else {
                        hotspotDeviceList.add(deviceInfoRoku);
                    }
                } else {
                    if (deviceInfoRoku.isConnected()) {
                        wifiDeviceList.add(0, deviceInfoRoku);
                    } else {
                        wifiDeviceList.add(deviceInfoRoku);
                    }
                }
            }
        }
        LogUtils.d(TAG, "refreshDeviceList: mode = " + mode + " hotspotDeviceList size = " + hotspotDeviceList.size()
                + " wifiDeviceList = " + wifiDeviceList.size());
        // Wi-Fi mode publishes the Wi-Fi devices followed by the hotspot devices. Every other mode
        // publishes only the hotspot devices.
        if (mode == 0) {
            wifiDeviceList.addAll(hotspotDeviceList);
            getDeviceListMutableLiveData().setValue(wifiDeviceList);
        } else {
            getDeviceListMutableLiveData().setValue(hotspotDeviceList);
        }
    }

    /**
     * Shows the prompt for the given mode, then always publishes an empty list so stale devices
     * disappear. Modes other than 0 and 1 only clear the list.
     */
    private void wifiDisconnect(int mode) {
        if (mode == 0) {
            updateWifiName(mContext.getString(R.string.no_wifi));
            // 展示开启Wifi
            isCommonUpdateUI().setValue(OPEN_WIFI);
        } else if (mode == 1) {
            //展示开启热点
            isCommonUpdateUI().setValue(OPEN_HOT_SPOT);
        }
        List<TCLDeviceInfo> deviceInfoList = new ArrayList<>();
        getDeviceListMutableLiveData().setValue(deviceInfoList);
    }


    /**
     * Copies the fields the TCL manager needs from the app's DeviceInfo and asks the manager for
     * its online record. A connect is attempted only if that record exists and is not already
     * connected. The refresh runs first, so the device is listed before the connection callbacks
     * fire.
     */
    public void connectDevice(DeviceInfo deviceInfo) {
        TCLDeviceInfo tclDeviceInfo = new TCLDeviceInfo();
        tclDeviceInfo.setIp(deviceInfo.getIp());
        tclDeviceInfo.setProtocolVersion(deviceInfo.getProtocolVersion());
        tclDeviceInfo.setFunctionCode(deviceInfo.getFunctionCode());
        tclDeviceInfo.setName(deviceInfo.getSenderName());
        TCLDeviceInfo onlineDeviceInfo = mDeviceManager.onlineDevice(tclDeviceInfo);
        if (onlineDeviceInfo != null && !onlineDeviceInfo.isConnected()) {
            refreshDeviceList();
            mDeviceManager.connectDevice(onlineDeviceInfo);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is added for this launch through the stored context. Any failure to
     * open Wi-Fi settings is only printed.
     */
    public void onOpenWifi(View v) {
        try {
            Intent wifiSettingsIntent = new Intent("android.settings.WIFI_SETTINGS");
            wifiSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(wifiSettingsIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tries to turn on the hotspot in a way that depends on the API level. The WRITE_SETTINGS
     * request uses request code 1002, and its result goes to the owning Activity.
     */
    public void onOpenHotspot(View v) {
        LogUtils.d(TAG, "onOpenHotspot: ");
        // Android O and later: without write-settings permission the permission screen opens,
        // otherwise tethering is started directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Settings.System.canWrite(mContext)) {
                try {
                    Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                    writeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) mContext).startActivityForResult(writeSettingsIntent, 1002);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();

                }
            } else {
                TetherUtil.startTethering(mContext, true);
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            TetherUtil.startTetheringOnNMR1(mContext);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // API 23 and 24: without the permission its screen opens. If that screen is missing,
            // the system tether settings activity is opened instead.
            if (!Settings.System.canWrite(mContext)) {
                try {
                    Intent writeSettingsIntent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + mContext.getPackageName()));
                    writeSettingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ((Activity) mContext).startActivityForResult(writeSettingsIntent, 1002);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        Intent tetherSettingsIntent = new Intent();
                        tetherSettingsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                        tetherSettingsIntent.setAction(Intent.ACTION_MAIN);
                        tetherSettingsIntent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity"));
                        mContext.startActivity(tetherSettingsIntent);
                    } catch (ActivityNotFoundException tetherSettingsMissing) {
                        tetherSettingsMissing.printStackTrace();

                    }
                }
            } else {
                TetherUtil.startTetheringPreNMR1(mContext, true);
            }
        } else {
            TetherUtil.startTetheringPreNMR1(mContext, true);
        }
        // After 500 ms on the main thread the mode switches to hotspot and the scan runs again.
        // This happens whether or not tethering or a settings screen actually started, so the UI
        // may show OPEN_HOT_SPOT if the hotspot is still closed.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long along) throws Exception {
                        changeNetworkMode(1);
                    }
                });
    }

    /**
     * Toggles the tapped device. For a Roku device, a connected one is cleared. Otherwise any
     * connected TCL device is disconnected and its saved info wiped, and then the Roku device
     * becomes current. For a TCL device, a connected one is disconnected. Otherwise any connected
     * Roku device is cleared before the TCL connect is attempted. In this way a new connection
     * first drops one of the other kind.
     */
    public void connectOrDisconnectDevice(TCLDeviceInfo deviceInfo) {
        LogUtils.d(TAG, "connectOrDisconnectDevice: deviceInfo = " + deviceInfo);
        if ("roku".equals(deviceInfo.getTVType())) {
            if (deviceInfo.isConnected()) {
                LogUtils.d(TAG, "connectOrDisconnectDevice: ");
                mROKUDeviceManager.clearCurrentConnectDevice(deviceInfo);
                refreshDeviceList();
            } else {
                TCLDeviceInfo currentDeviceInfo = mDeviceManager.getCurrentDeviceInfo();
                LogUtils.d(TAG, "connectOrDisconnectDevice: tclDeviceInfo = " + currentDeviceInfo);
                if (currentDeviceInfo != null) {
                    LogUtils.d(TAG, "connectOrDisconnectDevice: connect " + currentDeviceInfo.isConnected());

                }
                if (currentDeviceInfo != null && currentDeviceInfo.isConnected()) {
                    clearLastConnectDeviceInfo();
                    mDeviceManager.disConnectDevice();
                }
                mROKUDeviceManager.setCurrentConnectDevice(deviceInfo);
                refreshDeviceList();
                LogUtils.d(TAG, "connectOrDisconnectDevice: isCommonUpdateUI().setValue(4)");
                // Roku connections finish here with state 4, which the observer of
                // isCommonUpdateUI() must handle apart from the named constants.
                isCommonUpdateUI().setValue(4);
            }
        } else {
            // Any TCL tap resets the Roku manager's last IP before connecting or disconnecting.
            mROKUDeviceManager.setLastIp("");
            if (deviceInfo.isConnected()) {
                clearLastConnectDeviceInfo();
                mDeviceManager.disConnectDevice();
            } else {
                TCLDeviceInfo rokuInfo = mROKUDeviceManager.getCurrentROKUDeviceInfo();
                if (rokuInfo != null && rokuInfo.isConnected()) {
                    mROKUDeviceManager.clearCurrentConnectDevice(rokuInfo);
                }
                // As in connectDevice, a connect is attempted only when the manager returns an
                // online record that is not yet connected.
                TCLDeviceInfo onlineDeviceInfo = mDeviceManager.onlineDevice(deviceInfo);
                if (onlineDeviceInfo != null && !onlineDeviceInfo.isConnected()) {
                    refreshDeviceList();
                    mDeviceManager.connectDevice(onlineDeviceInfo);
                }
            }
        }
    }

    /**
     * A new ConnectInfo is built from the stored context. It overwrites the saved device name, IP
     * and Bluetooth MAC with empty strings and sets the saved type to -1.
     */
    private void clearLastConnectDeviceInfo() {
        LogUtils.d(TAG,"clearLastConnectDeviceInfo: mContext = " + mContext);
        ConnectInfo mConnectInfo = new ConnectInfo(mContext);
        mConnectInfo.SaveConnectDeviceNameToFile("");
        mConnectInfo.SaveConnectDeviceTypeToFile(-1);
        mConnectInfo.SaveConnectDeviceIpToFile("");
        mConnectInfo.saveConnectDeviceBluetoothMacToFile("");
    }


    /**
     * ssid must not be null; every caller checks for null or passes a resource string. "<unknown
     * ssid>" is the placeholder Android reports when the SSID cannot be read, and it is replaced
     * by a prompt to check Wi-Fi.
     */
    private void updateWifiName(String ssid) {
        if (ssid.equals("<unknown ssid>")) {
            wifiName.set(mContext.getString(R.string.connect_tap_to_check_wifi));
        } else {
            wifiName.set(ssid);
        }
    }

    public void onHelpClick(View view) {

    }

    /**
     * service is set to null after stopping, so later calls do nothing. The binding made in
     * onInitBinder is left to onRelease.
     */
    public void stopMainService() {
        LogUtils.d(TAG, "mContext = "+mContext + " service = " + service);
        if(mContext!=null&&service!=null){
            mContext.stopService(service);
            service = null;
        }

    }

    /**
     * Call this once, when the screen is torn down: unbindService throws if the connection is no
     * longer bound. After the observers are removed, TCL monitoring is restarted with a different
     * argument (8) if Wi-Fi or the hotspot is still up, so discovery goes on without this
     * ViewModel.
     */
    public void onRelease() {
        mROKUDeviceManager.unRegister(mListenerROKUDeviceStatus);

        mNetworkStateMonitor.release();
        mNetworkStateMonitor.unRegisterNetStateChangedListener(listener);
        mDeviceManager.unRegister(mDeviceObserver);
        if (SystemHelp.isWifiConnected(mContext) || WiFiAP.isWifiApOpen(mContext)) {
            mDeviceManager.startMonitorDevice(8);
        }
        Log.d(TAG, "onRelease: ");
        mContext.unbindService(mConnection);
    }

    /**
     * ConnectionViewModel has no no-argument constructor, so the factory passes in the Activity.
     * create ignores modelClass and always returns a ConnectionViewModel through an unchecked
     * cast.
     */
    public static class Factory implements ViewModelProvider.Factory {

        private Activity context;

        public Factory(Activity context) {
            this.context = context;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ConnectionViewModel(context);
        }
    }
}
