/*
 * Keeps the connection screen in step with the TV device manager, Wi‑Fi connectivity broadcasts
 * and user clicks. Observer callbacks, click handlers and the delayed scan task all go through
 * refreshWrapDeviceList. That method reconciles wrapDeviceInfoList with the manager's device list
 * and sets each entry's connect state; the caller then pushes the list and a status code to the
 * view. onInit must run before any event can arrive, because it registers both the receiver and
 * the observer. onRelease removes both and drops the view reference.
 */
package com.ralsadex.tcast.connection.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralsadex.tcast.TcastAppInfos;
import com.ralsadex.tcast.connection.contract.ConnectionContract;
import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp.WifiInfo;
import com.ralsadex.tcast.connection.view.WrapDeviceInfo;
import com.ralsadex.tcast.databean.TempConfigItemBean;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;
import com.ixralor.main.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class ConnectionPresenter implements ConnectionContract.Presenter {
    public static final String TAG = "ConnectionPresenter";
    /**
     * Set to null in onRelease; only the delayed scan task and onViewPrepared check it for null
     * before using it.
     */
    private ConnectionContract.View mView;
    private Context mContext;
    private TCLDeviceManager mDeviceManager;
    private BaseDeviceObserver mDeviceObserver;
    private BroadcastReceiver mReceiver;
    /**
     * Last connected flag seen, seeded in onInit from the Wi‑Fi check; the receiver acts only when
     * a broadcast changes it.
     */
    private boolean isWifiOK;
    /**
     * Null until the first refreshWrapDeviceList call builds it; after that the same list instance
     * is edited in place and handed to the view each time.
     */
    private List<WrapDeviceInfo> wrapDeviceInfoList;
    private Handler mHandler;
    private TcastAppInfos mAppInfos;
    private TempConfigItemBean mConfig;

    public ConnectionPresenter(ConnectionContract.View view, TcastAppInfos appInfos, TempConfigItemBean config) {
        mView = view;
        mContext = mView.getContext();
        // Created here but gets no events until onInit registers it, and by then mAppInfos and
        // mDeviceManager are set.
        mDeviceObserver = new BaseDeviceObserver() {

                @Override
                public void onFindDevice(TCLDeviceInfo deviceInfo) {
                    // The index is looked up before the refresh, so a device not yet listed gives
                    // -2 and is only added; an already listed one is set to 1, as is every other
                    // entry.
                    int index = indexOf(deviceInfo);
                    refreshWrapDeviceList(index, 1);
                    // While the scan animation runs, the status is left alone and the delayed scan
                    // task sets it when it finishes.
                    if (!mView.isScanAnimationStated()) {
                        mView.hidePrompt1();
                        mView.setState(ConnectionContract.View.Status.SCAN_RESULT_OK);
                    }
                    mView.updateDeviceListView(wrapDeviceInfoList);
                }

                @Override
                public void onLostDevice(TCLDeviceInfo deviceInfo) {
                    int index = indexOf(deviceInfo);
                    refreshWrapDeviceList(-1, -1);
                    // The list is never null after the refresh above, so this branch runs when the
                    // lost device was the last entry.
                    if(wrapDeviceInfoList == null || wrapDeviceInfoList.size() <= 0) {
                        mView.setState(ConnectionContract.View.Status.SCAN_RESULT_NONE);
                        mView.showPrompt1WithText(mContext.getString(R.string.scan_result_is_none));
                    }
                    mView.updateDeviceListView(wrapDeviceInfoList);
                }

                @Override
                public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
                    int index = indexOf(deviceInfo);
                    // A negative index means the connected device has no entry, and the screen
                    // falls back to the disconnected view showing the current Wi‑Fi name.
                    if(index >= 0) {
                        mAppInfos.confirmConnectSuccessfulHappened();
                        mView.setState(ConnectionContract.View.Status.CONNECTED);
                        mView.hidePrompt31();
                        mView.setPrompt32(deviceInfo.getName());
                        // 3 is the only state that refreshWrapDeviceList moves to the front of the
                        // list; every other entry is reset to 1.
                        refreshWrapDeviceList(index, 3);
                        mView.updateDeviceListView(wrapDeviceInfoList);
                    } else {
                        mView.setState(ConnectionContract.View.Status.DISCONNECTED);
                        mView.setPrompt31(mContext.getString(R.string.cur_wifi));
                        final WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
                        final String ssid = wifiInfo.getSsid();
                        if (null != ssid) {
                            mView.setPrompt32(ssid);
                        } else {
                            mView.setPrompt32(mContext.getString(R.string.no_wifi));
                        }
                    }
                }

                @Override
                public void onDeviceDisConnect(TCLDeviceInfo deviceInfo) {
                    {
                        mView.setState(ConnectionContract.View.Status.DISCONNECTED);
                        mView.setPrompt31(mContext.getString(R.string.cur_wifi));
                        final WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
                        final String ssid = wifiInfo.getSsid();
                        if (null != ssid) {
                            mView.setPrompt32(ssid);
                        } else {
                            mView.setPrompt32(mContext.getString(R.string.no_wifi));
                        }
                        // The entry is reset to 1 after the status text is updated; if the device
                        // is no longer listed, the refresh only syncs the list.
                        int index = indexOf(deviceInfo);
                        refreshWrapDeviceList(index, 1);
                        mView.updateDeviceListView(wrapDeviceInfoList);
                    }
                }

                @Override
                public void onDeviceConnectFailed(TCLDeviceInfo deviceInfo, int type, String message) {
                    // Puts the failed device's entry back to 1, replacing the 2 set by
                    // onConnectDevice or by the scan-code flow.
                    mView.setState(ConnectionContract.View.Status.DISCONNECTED);
                    int index = indexOf(deviceInfo);
                    refreshWrapDeviceList(index, 1);
                    mView.updateDeviceListView(wrapDeviceInfoList);
                }
            };
        mDeviceManager = TCLDeviceManager.getInstance();
        mHandler = new Handler(Looper.getMainLooper());
        mAppInfos = appInfos;
        mConfig = config;
    }

    /**
     * Matches by IP with String.equals, so each listed entry's IP must be non-null. Returns the
     * first match, or -2 when the list is unbuilt or has no match; refreshWrapDeviceList takes -2
     * as "change no states".
     */
    private int indexOf(TCLDeviceInfo deviceInfo) {
        if (null != wrapDeviceInfoList) {
            final int size = wrapDeviceInfoList.size();
            for (int i = 0; i < size; i++) {
                WrapDeviceInfo wrapDeviceInfo = wrapDeviceInfoList.get(i);
                TCLDeviceInfo listedDeviceInfo = wrapDeviceInfo.getDeviceInfo();
                if (listedDeviceInfo.getIp().equals(deviceInfo.getIp())) {
                    return i;
                }
            }
        }
        return -2;
    }

    @Override
    public void onInit() {
        // Seeds the flag the receiver compares against, so a broadcast that repeats the current
        // state does not update the screen.
        isWifiOK = SystemHelp.isWifiConnected(mContext);
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    NetworkInfo netInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    Log.d(TAG, "onReceive CONNECTIVITY_ACTION, net state = " + netInfo.isConnected() + ", isWifiOK = " + isWifiOK);
                    // Example: seeded true, a broadcast with isConnected false changes the flag
                    // and shows the no-Wi‑Fi prompt; a second false broadcast is then ignored.
                    if (isWifiOK != netInfo.isConnected()) {
                        isWifiOK = netInfo.isConnected();
                        int netType = netInfo.getType();
                        // A connection on a network that is not Wi‑Fi also takes the else branch
                        // and shows the no-Wi‑Fi prompt.
                        if (ConnectivityManager.TYPE_WIFI == netType && netInfo.isConnected()) {
                            if(mDeviceManager.isConnected()){
                                mView.hidePrompt31();
                                TCLDeviceInfo deviceInfo = mDeviceManager.getCurrentDeviceInfo();
                                mView.setPrompt32(deviceInfo.getName());
                            } else {
                                mView.setPrompt31(mContext.getString(R.string.cur_wifi));
                                WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
                                String ssid = wifiInfo.getSsid();
                                if (null != ssid) {
                                    mView.setPrompt32(ssid);
                                } else {
                                    mView.setPrompt32(mContext.getString(R.string.no_wifi));
                                }
                            }

                            // Only the status and prompt change here; the list itself is neither
                            // refreshed nor redrawn.
                            if(wrapDeviceInfoList == null || wrapDeviceInfoList.size() <= 0) {
                                mView.setState(ConnectionContract.View.Status.SCAN_RESULT_NONE);
                                mView.showPrompt1WithText(mContext.getString(R.string.scan_result_is_none));
                            } else {
                                mView.setState(ConnectionContract.View.Status.SCAN_RESULT_OK);
                                mView.hidePrompt1();
                            }
                        } else {
                            mView.setPrompt31(mContext.getString(R.string.cur_wifi));
                            mView.setPrompt32(mContext.getString(R.string.no_wifi));
                        }
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must be paired with unregisterReceiver in onRelease; calling onInit again first would
        // replace mReceiver and leave the earlier receiver registered.
        mContext.registerReceiver(mReceiver, filter);

        boolean isConnected = SystemHelp.isWifiConnected(mContext);
        // Registered before the initial state is read, so device events that arrive during the
        // rest of onInit still reach the observer.
        mDeviceManager.register(mDeviceObserver);
        if(isConnected) {
            boolean isConnectedDevice = mDeviceManager.isConnected();
            if(isConnectedDevice) {
                mView.setState(ConnectionContract.View.Status.CONNECTED);
                mView.hidePrompt31();
                TCLDeviceInfo deviceInfo = mDeviceManager.getCurrentDeviceInfo();
                mView.setPrompt32(deviceInfo.getName());
            } else {
                mView.setState(ConnectionContract.View.Status.DISCONNECTED);
                mView.setPrompt31(mContext.getString(R.string.cur_wifi));
                WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
                String ssid = wifiInfo.getSsid();
                if (null != ssid) {
                    mView.setPrompt32(ssid);
                } else {
                    mView.setPrompt32(mContext.getString(R.string.no_wifi));
                }
            }

            final List<TCLDeviceInfo> TCLDeviceInfoList = mDeviceManager.getDeviceInfoList();
            final int size = TCLDeviceInfoList.size();
            // An empty device list from the manager starts a new scan; otherwise the known devices
            // are wrapped and shown at once, with no scan.
            if (size <= 0) {
                startScanDevice();
            } else {
                refreshWrapDeviceList(-1, -1);

                mView.setState(ConnectionContract.View.Status.IDLE);
                mView.hidePrompt1();
                mView.updateDeviceListView(wrapDeviceInfoList);
            }

            final WifiInfo wifiInfo = SystemHelp.getWifiInfo(mContext);
        } else {
            mView.setState(ConnectionContract.View.Status.SCAN_RESULT_NONE);
            mView.setPrompt31(mContext.getString(R.string.cur_wifi));

            mView.setPrompt32(mContext.getString(R.string.no_wifi));
            // Without Wi‑Fi the view gets null instead of a list, and wrapDeviceInfoList keeps
            // whatever it held.
            mView.updateDeviceListView(null);
        }

        // The scan-code and help actions are offered only when the config is not overSea, the same
        // condition the guide checks use.
        if (!mConfig.overSea()) {
            mView.showScanCodeAction();
            mView.showHelpAction();
        }
    }

    @Override
    public void onRelease() {
        // unregisterReceiver throws IllegalArgumentException if the receiver was never registered,
        // so call this only after onInit.
        mContext.unregisterReceiver(mReceiver);
        mDeviceManager.unRegister(mDeviceObserver);
        // A pending delayed scan task is not removed from mHandler, so it can still run after
        // this; it checks mView for null before any view call.
        mView = null;
    }

    /**
     * show the scan code guide at most once a day, only until the user has clicked
     * the scan code button or a connection has succeeded
     */
    private boolean shouldShowScanCodeGuide() {
        boolean showed = false;
        if (!mConfig.overSea()) {
            boolean isScanCodeButtonClicked = mAppInfos.isScanCodeButtonClicked();
            boolean isConnectSuccessfulHappened = mAppInfos.isConnectSuccessfulHappened();
            long lastShowTime = mAppInfos.getLastShowGuideForScanCodeTime();
            // Compares calendar days as yyyyMMdd strings in the default time zone, not elapsed
            // time: a guide shown at 23:59 yesterday shows again at 00:01 today.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String lastShowDataText = format.format(lastShowTime);
            String currentDataText = format.format(new Date());
            // Any one of a past successful connection, a past scan-code click or a showing earlier
            // today is enough to suppress the guide.
            if (!isConnectSuccessfulHappened && !isScanCodeButtonClicked && !lastShowDataText.equals(currentDataText)) {
                showed = true;
            }
        }
        return showed;
    }

    private void startScanDevice() {
        // Puts the view into SCANNING at once; the scan result is decided 5000 ms later, not per
        // device found.
        mView.setState(ConnectionContract.View.Status.SCANNING);
        mView.hidePrompt1();

        // Calls startMonitorDevice with 2 now and with 8 when the delayed task runs; devices found
        // in between reach onFindDevice.
        mDeviceManager.startMonitorDevice(2);
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                mDeviceManager.startMonitorDevice(8);
                // Runs even after onRelease, because only the view calls below are guarded by the
                // null check.
                refreshWrapDeviceList(-1, -1);
                if (mView != null) {
                    mView.updateDeviceListView(wrapDeviceInfoList);
                    if (wrapDeviceInfoList != null && wrapDeviceInfoList.size() > 0) {
                        mView.setState(ConnectionContract.View.Status.IDLE);
                    } else {
                        // Unlike onViewPrepared, this popup is not limited by
                        // shouldShowScanCodeGuide: every empty scan result shows it when the
                        // config is not overSea.
                        if (!mConfig.overSea()) {
                            mView.showGuideToScanCodePop();
                        }
                        mView.showPrompt1WithText(mContext.getString(R.string.scan_result_is_none));
                        mView.setState(ConnectionContract.View.Status.SCAN_RESULT_NONE);
                    }
                }
            }
        }, 5000);
    }

    @Override
    public void onScanOrUnConnectButtonClick() {
        // Disconnecting only asks the manager; the screen changes when onDeviceDisConnect arrives.
        if (mDeviceManager.isConnected()) {
            mDeviceManager.disConnectDevice();
        } else {
            startScanDevice();
        }
    }

    /**
     * Refreshes the list, then chooses IDLE with the prompt hidden or SCAN_RESULT_NONE with the
     * empty-result prompt, depending on whether any entry remains.
     */
    private void updateDeviceListView(int index, int connectState) {
        refreshWrapDeviceList(index, connectState);
        if (wrapDeviceInfoList != null && wrapDeviceInfoList.size() > 0) {
            mView.setState(ConnectionContract.View.Status.IDLE);
            mView.hidePrompt1();
        } else {
            mView.setState(ConnectionContract.View.Status.SCAN_RESULT_NONE);
            mView.showPrompt1WithText(mContext.getString(R.string.scan_result_is_none));
        }
        mView.updateDeviceListView(wrapDeviceInfoList);
    }

    private void refreshWrapDeviceList(int index, int connectState) {
        // Works on a copy, so matched devices can be taken out of it without changing the
        // manager's list.
        final List<TCLDeviceInfo> deviceList = mDeviceManager.getDeviceInfoList();
        WrapDeviceInfo connectedItem = null;
        final List<TCLDeviceInfo> newsDeviceList = new ArrayList<>(deviceList);

        // The first build wraps every manager device in order and ignores index and connectState,
        // so no entry gets a state on this path.
        if(null == wrapDeviceInfoList) {
            wrapDeviceInfoList = new ArrayList<>();
            int size = newsDeviceList.size();
            for (int i = 0; i < size; i++) {
                TCLDeviceInfo info = newsDeviceList.get(i);
                WrapDeviceInfo wrapDeviceInfo = new WrapDeviceInfo();
                wrapDeviceInfo.setDeviceInfo(info);
                wrapDeviceInfoList.add(wrapDeviceInfo);
            }
        } else {
            // index refers to positions before reconciliation; a negative or too-large index skips
            // every state change.
            if(index > -1 && wrapDeviceInfoList.size() > index) {
                int size = wrapDeviceInfoList.size();
                for (int i = 0; i < size; i++) {
                    WrapDeviceInfo deviceInfo = wrapDeviceInfoList.get(i);
                    if(index == i) {
                        deviceInfo.setConnectState(connectState);
                        if(connectState == 3) {
                            connectedItem = deviceInfo;
                        }
                        Log.d(TAG, "index=" + index + ",  connectState=" + connectState);
                    } else {
                        deviceInfo.setConnectState(1);
                    }
                }
            }

            Iterator<WrapDeviceInfo> wrapIterator = wrapDeviceInfoList.iterator();
            while (wrapIterator.hasNext()) {
                WrapDeviceInfo deviceInfo = wrapIterator.next();
                boolean needRemove = true;
                // An entry survives only if some manager device has an equal getIp().
                // Matched devices are removed from the copy, so only new devices are appended
                // below.
                Iterator<TCLDeviceInfo> managerIterator = newsDeviceList.iterator();
                // Every manager device with the same IP is consumed here, so devices that share an
                // IP collapse into the one existing entry.
                while(managerIterator.hasNext()) {
                    TCLDeviceInfo managerDeviceInfo = managerIterator.next();
                    if(deviceInfo.getIp().equals(managerDeviceInfo.getIp())) {
                        needRemove = false;
                        managerIterator.remove();
                    }
                }
                if(needRemove) {
                    wrapIterator.remove();
                }
            }

            // Anything left in the copy had no listed IP and is appended as a new wrapper whose
            // state is not set here.
            int size = newsDeviceList.size();
            for (int i = 0; i < size; i++) {
                TCLDeviceInfo info = newsDeviceList.get(i);
                WrapDeviceInfo wrapDeviceInfo = new WrapDeviceInfo();
                wrapDeviceInfo.setDeviceInfo(info);
                wrapDeviceInfoList.add(wrapDeviceInfo);
            }

            // keep the connected device at the top of the list
            if(connectedItem != null) {
                // Example: entries [A,B,C], manager [B,C,D], index 2 with state 3; C becomes 3 and
                // A, B become 1, A is dropped, D is appended giving [B,C,D], then C moves to the
                // front giving [C,B,D].
                wrapDeviceInfoList.remove(connectedItem);
                wrapDeviceInfoList.add(0, connectedItem);
            }
        }
    }

    @Override
    public void onConnectDevice(int index) {
        // Positions at or past the list size are ignored; the device's own isConnected flag, not
        // the wrapper's state, decides whether a connect is issued.
        if(wrapDeviceInfoList != null && wrapDeviceInfoList.size() > index){
            WrapDeviceInfo deviceInfo = wrapDeviceInfoList.get(index);
            TCLDeviceInfo tclDeviceInfo = deviceInfo.getDeviceInfo();

            if(tclDeviceInfo.isConnected() == false) {
                mView.setState(ConnectionContract.View.Status.CONNECTING);
                // Marks the chosen entry 2 and every other entry 1 before the connect call, so the
                // view shows progress before the manager reports back.
                refreshWrapDeviceList(index, 2);
                mView.updateDeviceListView(wrapDeviceInfoList);

                mDeviceManager.connectDevice(tclDeviceInfo);
            }
        }
    }

    @Override
    public void onScanCode() {
        // Stored so that shouldShowScanCodeGuide, which reads isScanCodeButtonClicked, no longer
        // offers the guide.
        mAppInfos.confirmScanCodeButtonClicked();
        mView.hideGuideToScanCodePopIfNeed();
        mView.navigateToScanCode(new ConnectionContract.View.ScanListener() {
            @Override
            public void onComplete(DeviceInfo deviceInfo) {
                // Only the IP, protocol version, function code and sender name are copied from the
                // scan result; its mac is not.
                final TCLDeviceInfo info = new TCLDeviceInfo();
                info.setIp(deviceInfo.getIp());
                info.setProtocolVersion(deviceInfo.getProtocolVersion());
                info.setFunctionCode(deviceInfo.getFunctionCode());
                info.setName(deviceInfo.getSenderName());
                final TCLDeviceInfo onlineDeviceInfo = mDeviceManager.onlineDevice(info);
                // Nothing happens when the manager returns null or reports the device as already
                // connected.
                if (null != onlineDeviceInfo && !onlineDeviceInfo.isConnected()) {
                    mView.setState(ConnectionContract.View.Status.CONNECTING);
                    // The first refresh syncs the list so the device from onlineDevice can get an
                    // entry before its index is looked up; if it still has none, index is -2 and
                    // the second refresh changes no states.
                    refreshWrapDeviceList(-1, -1);

                    int index = ConnectionPresenter.this.indexOf(onlineDeviceInfo);
                    refreshWrapDeviceList(index, 2);
                    mView.updateDeviceListView(wrapDeviceInfoList);

                    mDeviceManager.connectDevice(onlineDeviceInfo);
                }
            }
        });
    }

    @Override
    public void onHelp() {
        mView.navigateToHelp();
    }

    @Override
    public void onViewPrepared() {
        // The show time is stored only when the view is present, so a released presenter does not
        // use up today's showing.
        if (shouldShowScanCodeGuide()) {
            if (mView != null) {
                mView.showGuideToScanCodePop();
                long lastShowTime = System.currentTimeMillis();
                mAppInfos.setLastShowGuideForScanCodeTime(lastShowTime);
            }
        }
    }
}
