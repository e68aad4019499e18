/*
 * Pairs a TCLDeviceInfo with list state: a selected flag and one of the CONNECT_STATE values. The
 * name, IP and connection getters delegate to the wrapped info, so setDeviceInfo must be called
 * before them.
 */
package com.ralsadex.tcast.connection.view;

import com.ralsadex.tcastsdk.mediacontroller.bean.TCLDeviceInfo;

public class WrapDeviceInfo {

    public static final int CONNECT_STATE_IDLE = 1;
    public static final int CONNECT_STATE_CONNECTING = 2;
    public static final int CONNECT_STATE_CONNECTED = 3;


    /**
     * This holds one of the CONNECT_STATE constants. It starts at 0, which matches none of them,
     * until it is set.
     */
    private int connectState;
    private boolean isSelected;
    private TCLDeviceInfo mDeviceInfo;


    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    public void setDeviceInfo(TCLDeviceInfo deviceInfo) {
        this.mDeviceInfo = deviceInfo;
    }

    public TCLDeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public String getName() {
        return mDeviceInfo.getName();
    }

    public String getIp() {
        return mDeviceInfo.getIp();
    }

    public boolean isConnected() {
        return mDeviceInfo.isConnected();
    }
}
