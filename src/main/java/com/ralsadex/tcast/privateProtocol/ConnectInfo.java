/*
 * Persists details of the last connected device (name, IP, type and Bluetooth MAC) in a private
 * SharedPreferences file named connectInfo, one key per value, so they survive restarts. Each save
 * writes a single value with commit(), and each get reads it back. A get returns null for a
 * string, or -1 for the type, when nothing has been saved. Nothing ties the four values together,
 * so any one can be updated or read without the others.
 */
package com.ralsadex.tcast.privateProtocol;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 这个类用于存储连接设备的信息。
 *
 */
public class ConnectInfo {

    /**
     * Context used to open the preferences file; the file is looked up again on every call rather
     * than held in a field.
     */
    Context ct = null;

    public ConnectInfo(Context context) {
        ct = context;
    }

    /**
     * 主动连接，获取连接设备名,如果连接过设备，能持续保存,再次连接时返回连接设备名
     */
    public String getConnectDeviceNameFromFile() {
        String deveName;
        SharedPreferences preferences = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        // This key is spelled DeveName, unlike the other keys; the save and get methods must keep
        // using the same spelling or saved names stop being found.
        deveName = preferences.getString("DeveName", null);
        return deveName;
    }

    /**
     * 获取连接设备的类型
     */
    public int getConnectDeviceTypeFromFile() {
        int devetype;
        SharedPreferences preferences = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        devetype = preferences.getInt("DeviceType", -1);
        return devetype;
    }

    /**
     * 主动连接，获取连接设备Ip,如果连接过设备，能持续保存,再次连接时返回连接设备Ip
     */
    public String getConnectDeviceIpFromFile() {
        String deveIP;
        SharedPreferences preferences = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        deveIP = preferences.getString("DeviceIp", null);
        return deveIP;
    }

    /**
     * 将连接设备的IP进行保存
     *
     * @return 总是返回true
     */
    public boolean SaveConnectDeviceIpToFile(String ip) {
        SharedPreferences userInfo = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        // commit() writes synchronously before returning, so a get made right after sees the new
        // value; its boolean result is not looked at.
        userInfo.edit().putString("DeviceIp", ip).commit();
        return true;
    }

    /**
     * 将连接设备名进行保存
     *
     * @return 总是返回true
     */
    public boolean SaveConnectDeviceNameToFile(String DeviceName) {
        SharedPreferences userInfo = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        userInfo.edit().putString("DeveName", DeviceName).commit();
        return true;
    }

    /**
     * 将连接设备的类型进行保存
     *
     * @return 总是返回true
     */
    public boolean SaveConnectDeviceTypeToFile(int deviceType) {
        SharedPreferences userInfo = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        userInfo.edit().putInt("DeviceType", deviceType).commit();
        return true;
    }

    /**
     * 将连接设备的蓝牙MAC地址进行保存
     *
     * @return 总是返回true
     */
    public boolean saveConnectDeviceBluetoothMacToFile(String bluetoothMac) {
        SharedPreferences userInfo = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        userInfo.edit().putString("bluetoothMac", bluetoothMac).commit();
        return true;
    }

    /**
     * 获取连接设备的蓝牙MAC地址
     */
    public String getConnectDeviceBluetoothMacFromFile() {
        String bluetoothMac;
        SharedPreferences preferences = ct.getSharedPreferences("connectInfo",
                Context.MODE_PRIVATE);
        bluetoothMac = preferences.getString("bluetoothMac", null);
        return bluetoothMac;
    }
}
