/*
 * Finds this device's Bluetooth MAC address and uses it to ask the remote side, through
 * TCLRemoteControlProxy, to connect over Bluetooth. The address is looked up in order: the
 * in-memory field, then the value stored through ShareData under LOCAL_BLUETOOTH_MAC, then a
 * reflective read from the default BluetoothAdapter. When none of these yields an address, the
 * proxy is asked to get it from the remote instead. The address it reports is saved to both the
 * field and ShareData, so a later call can send the connect request.
 */
package com.ralsadex.tcast.middleware.tcast.lingxi;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.ToastUtils;
import com.ralsadex.tcast.middleware.tcast.utils.ShareData;
import com.ralsadex.tcastsdk.mediacontroller.TCLRemoteControlProxy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 蓝牙帮助类
 */

public class BluetoothHelper {

    public static final String LOCAL_BLUETOOTH_MAC = "localBluetoothMac";
    private Context mContext;
    /**
     * In-memory copy of the address; it stays null until a non-empty stored value is read or
     * onResult saves one.
     */
    private String localbluetoothMac;
    public BluetoothHelper(Context context) {
        mContext = context;
    }

    /**
     * 请求远程蓝牙连接
     */
    public void requestRemoteBluetoothConnectIfReady() {
        // Resolves the address without contacting the remote; only a null result, not an empty
        // string, takes the remote lookup branch.
        String localMac = getLocalBluetoothMacWithCache();
        if (localMac == null) {
            // Skips starting a second lookup while the proxy reports one already running, so
            // repeated calls do not stack requests.
            if (!TCLRemoteControlProxy.getInstance().isGetLocalBluetoothMacByRemoteWorkBusy()) {
                // Passes the application context and a callback that shows short toasts for the
                // unavailable, disabled and timeout outcomes; the last argument, 10 * 60 * 1000L,
                // evaluates to 600,000, which is ten minutes if read as milliseconds.
                TCLRemoteControlProxy.getInstance().getLocalBluetoothMacByRemote(
                        mContext.getApplicationContext(),
                        new TCLRemoteControlProxy.OnGetLocalBluetoothMacByRemoteResult() {
                            @Override
                            public void onBluetoothUnAvailable() {
                                ToastUtils.showShort("onBluetoothUnAvailable");
                            }

                            @Override
                            public void onBluetoothDisEnabled() {
                                ToastUtils.showShort("onBluetoothDisEnabled");
                            }

                            @Override
                            public void onResult(String mac) {
                                // Saving the mac does not send a connect request by itself; the
                                // next call to this method finds it in the cache and takes the
                                // else branch.
                                saveLocalBluetoothMac(mac);
                            }

                            @Override
                            public void onTimeout() {
                                ToastUtils.showShort("获取蓝牙mac已超时");
                            }
                        }
                        , 10 * 60 * 1000L);
            }
        } else {
            TCLRemoteControlProxy.getInstance().requestRemoteBluetoothConnect(localMac);
        }
    }

    /**
     * 获取本地缓存的mac地址
     */
    protected String getLocalBluetoothMacWithCache() {
        // The cached value wins; the reflective read runs only when neither the field nor
        // ShareData holds an address, and its result is returned without being stored.
        String mac = getCachedLocalBluetoothMac();
        if(mac == null)
            mac = getLocalBluetoothMac();
        return mac;
    }

    /**
     * 当前是否有开启蓝牙
     */
    private boolean isBluetoothOpen() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            return false;
        } else {
            if (!mAdapter.isEnabled()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取缓存的蓝牙mac地址
     */
    private String getCachedLocalBluetoothMac() {
        // ShareData is read only while the field is null; an empty stored string leaves the field
        // null, so the store is read again on the next call.
        if (localbluetoothMac == null) {
            String mac = ShareData.getShareStringData(LOCAL_BLUETOOTH_MAC);
            if (!TextUtils.isEmpty(mac)) {
                localbluetoothMac = mac;
            }
        }
        return localbluetoothMac;
    }

    /**
     * 保存本地蓝牙
     */
    private void saveLocalBluetoothMac(String mac) {
        // Writes the field before ShareData so this instance sees the new value at once; the mac
        // is kept as given, so a later cache lookup returns it without checking it for emptiness.
        localbluetoothMac = mac;
        ShareData.setShareStringData(LOCAL_BLUETOOTH_MAC, mac);
    }

    /**
     * 获取当前的蓝牙mac
     */
    private String getLocalBluetoothMac() {
        return getBluetoothAddress();
    }

    private String getBluetoothAddress() {
        // Reads the adapter's private mService field by reflection and calls its getAddress
        // method; any failure, including a device where getDefaultAdapter returns null, is caught
        // and yields null.
        try {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            Field field = mAdapter.getClass().getDeclaredField("mService");
            field.setAccessible(true);
            Object bluetoothManagerService = field.get(mAdapter);
            if (bluetoothManagerService == null) {
                return null;
            }
            Method method = bluetoothManagerService.getClass().getMethod("getAddress");
            Object address = method.invoke(bluetoothManagerService);
            // Only a String result counts as an address; anything else yields null.
            if (address != null && address instanceof String) {
                return (String) address;
            } else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 停止请求远端连接
     */
    public void stopRequestRemoteBluetoothConnected() {
        // The stop call is made only while the proxy reports the MAC lookup as busy.
        if (TCLRemoteControlProxy.getInstance().isGetLocalBluetoothMacByRemoteWorkBusy()) {
            TCLRemoteControlProxy.getInstance().stopRequestRemoteBluetoothConnected();
        }
    }

    /**
     * 蓝牙地址是否准备好
     */
    public boolean isBluetoothMacReady() {
        // Ready means the cache or the reflective read gives a non-empty string; an empty saved
        // value counts as not ready.
        String mac = getLocalBluetoothMacWithCache();
        return !TextUtils.isEmpty(mac);
    }
}
