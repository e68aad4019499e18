/*
 * Stores details of the connected device (name, type, IP, Bluetooth MAC) and a connect id as
 * key-value pairs in one private SharedPreferences file, reached through the Context given at
 * construction. Save methods write in the background with apply and return true without checking
 * the result. Getters return null, or -1 for the type, when a key was never stored. The remove
 * method clears the four device keys but leaves the connect id in place.
 */
package com.ralsadex.tcast.middleware.tcast.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Every method reads or writes the same private "connectInfo" preferences file.
 */
public class ConnectInfo {

    /**
     * Must be non-null before any method is called, since every method calls getSharedPreferences
     * on it.
     */
    Context ct = null;

    public ConnectInfo(Context ct) {
        this.ct = ct;
    }

    //************************** 从本地文件获取 ****************************************
    //get the connect device name
    public String getConnectDeviceNameFromFile() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        // The key is spelled "DeveName" here and in the save and remove methods, so all three must
        // keep the same spelling.
        return sp.getString("DeveName", null);

    }

    //get the connect device type
    public int getConnectDeviceTypeFromFile() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        // -1 is returned when no type has been saved or after the device info was removed.
        return sp.getInt("DeviceType", -1);
    }

    //get the connect device ip
    public String getConnectDeviceIpFromFile() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        return sp.getString("DeviceIp", null);

    }

    public void removeDeviceInfoWithFile() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        // Each key is removed in its own edit and apply. The "connectId" key is not touched, so it
        // outlives this call.
        sp.edit().remove("DeviceIp").apply();
        sp.edit().remove("DeveName").apply();
        sp.edit().remove("DeviceType").apply();
        sp.edit().remove("bluetoothMac").apply();
    }


                //************************** 保存到本地文件 ****************************************


                public boolean SaveConnectDeviceIpToFile(String info) {
                    SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
                    // apply updates the in-memory copy at once and writes to disk later, so a
                    // following get already sees the value even though true is returned before the
                    // disk write.
                    sp.edit().putString("DeviceIp", info).apply();

                    return true;
                }

                public boolean SaveConnectDeviceNameToFile(String info) {
                    SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
                    sp.edit().putString("DeveName", info).apply();

                    return true;
                }

                public boolean SaveConnectDeviceTypeToFile(int intY) {
                    SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
                    sp.edit().putInt("DeviceType", intY).apply();

                    return true;
                }

    public boolean saveConnectDeviceBluetoothMacToFile(String mac) {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        sp.edit().putString("bluetoothMac", mac).apply();

        return true;
    }


    public String getConnectDeviceBluetoothMacFromFile() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        return sp.getString("bluetoothMac", null);
    }

//save connect id to local
    public void saveConnectId(String connectId) {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        sp.edit().putString("connectId", connectId).apply();
    }
//get connect id from local
    public String getConnectId() {
        SharedPreferences sp = ct.getSharedPreferences("connectInfo", Context.MODE_PRIVATE);
        // Returns null until saveConnectId has run.
        return sp.getString("connectId", null);
    }
}
