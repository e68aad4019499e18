/*
 * Tracks whether the connected remote device supports Lingxi features, and tells listeners when
 * the remote client type changes. init must be called to start both monitors. The first is a
 * device observer registered with TCLDeviceManager: on each connection it saves through SystemHelp
 * whether the device supports orange video, used as the Lingxi flag, and automatic Bluetooth
 * connection. The second is a broadcast receiver on the "different_clienttype" action that calls
 * onRemoteChanged on every registered listener. The query methods read back the values last saved
 * through SystemHelp rather than checking a device live.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.middleware.tcast.utils.SearchDeviceService;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp;
import com.ralsadex.tcastsdk.mediacontroller.BaseDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.ITCLDeviceObserver;
import com.ralsadex.tcastsdk.mediacontroller.OrangeVideoPlayerProxy;
import com.ralsadex.tcastsdk.mediacontroller.TCLDeviceManager;
import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 凌犀功能的辅助类，判断是否支持凌犀功能
 */
public class LingxiHelper {

    private static volatile LingxiHelper mInstance;

    /**
     * Guarded by this instance's monitor; add and remove both check contains, so each listener
     * appears at most once and null is ignored.
     */
    private List<OnRemoteChangeListener> mOnOnRemoteChangeListenerList;

    private ITCLDeviceObserver observer;

    private LingxiHelper() {
        mOnOnRemoteChangeListenerList = new ArrayList<>();
    }

    public static final LingxiHelper getInstance() {
        if (mInstance == null) {
            synchronized (LingxiHelper.class) {
                if (mInstance == null) {
                    mInstance = new LingxiHelper();
                }
            }
        }
        return mInstance;
    }

    public void addOnRemoteChangeListener(OnRemoteChangeListener listener) {
        synchronized (this) {
            if (listener != null && !mOnOnRemoteChangeListenerList.contains(listener)) {
                mOnOnRemoteChangeListenerList.add(listener);
            }
        }

    }

    public void removeOnRemoteChangeListener(OnRemoteChangeListener listener) {
        synchronized (this) {
            if (listener != null && mOnOnRemoteChangeListenerList.contains(listener)) {
                mOnOnRemoteChangeListenerList.remove(listener);
            }
        }
    }

    public void init() {
        startMonitorDeviceConnected();
        startMonitorRemoteClientTypeChanged();
    }

    private void startMonitorRemoteClientTypeChanged() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("different_clienttype");
        // Without an application context the receiver is not registered and no remote-change
        // notifications are delivered.
        if(Utils.getApp()!=null)
            Utils.getApp().registerReceiver(receiver,intentFilter);
    }

    /**
     * Field initialiser runs at construction, so the receiver exists before init registers it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("different_clienttype".equals(intent.getAction())){
                notifyRemoteChanged();
            }
        }
    };

    private void startMonitorDeviceConnected() {
        // The observer is built once; each init call registers that same instance again.
        if(observer == null){
            observer = new BaseDeviceObserver(){
                @Override
                public void onDeviceConnected(TCLDeviceInfo deviceInfo) {
                    // Queried from the proxy on each connection event and stored, so later
                    // isSupportLingxiFunction calls need no connected device.
                    boolean isSupport = OrangeVideoPlayerProxy.getInstance().isSupportOrangeVideo();
                    saveIsSupportLingxiFunction(isSupport);
                    //保存设备是否支持自动连接远端蓝牙
                    boolean isSupportConnectBlueTooth = OrangeVideoPlayerProxy.getInstance().isSupportAutoConnectBluetooth();
                    saveLastIsSupportAutoConnectBluetooth(isSupportConnectBlueTooth);
                }
            };
        }
        TCLDeviceManager.getInstance().register(observer);
    }

    private void saveIsSupportLingxiFunction(boolean isSupport) {
        SystemHelp.saveLastSupportLingxiFunction(isSupport);
    }

    private void saveLastIsSupportAutoConnectBluetooth(boolean isSupportConnectBlueTooth) {
        SystemHelp.saveLastSupportIsSupportAutoConnectBluetooth(isSupportConnectBlueTooth);
    }

    /**
     * 通知远程变化
     */
    private void notifyRemoteChanged() {
        // Listeners are copied to an array first, so a listener that adds or removes listeners
        // inside onRemoteChanged changes the list, not the loop being run; the lock is reentrant,
        // so such a call on this thread does not block.
        synchronized (this) {
            final OnRemoteChangeListener[] array;
            synchronized (this) {
                final int size = mOnOnRemoteChangeListenerList.size();
                array = new OnRemoteChangeListener[size];
                mOnOnRemoteChangeListenerList.toArray(array);
            }
            for (int i = 0; i < array.length; i++) {
                array[i].onRemoteChanged();
            }
        }
    }

    /**
     * 远程Tcast设备变化监听器
     */
    public interface OnRemoteChangeListener {
        void onRemoteChanged();
    }

    public String getLastConnectClientType(){
        // Returns null when no application context is available.
        if(Utils.getApp() !=null)
            return  SearchDeviceService.getLastConnectClientType(Utils.getApp());
        return  null;
    }

    /**
     * 是否支持凌犀功能
     */
    public boolean isSupportLingxiFunction() {
        // Read by LingxiConfigHelper.shouldOpenHighResolution as one of its conditions.
        return SystemHelp.getLastSupportLingxiFunction();
    }

    /**
     * 是否支持直接连接远端蓝牙
     */
    public boolean  isSupportAutoConnectBluetooth(){
        return SystemHelp.getLastIsSupportAutoConnectBluetooth();
    }
}
