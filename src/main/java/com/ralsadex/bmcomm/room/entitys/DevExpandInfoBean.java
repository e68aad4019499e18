package com.ralsadex.bmcomm.room.entitys;

import androidx.annotation.NonNull;

/**
 * The local network facts of a device (table tb_dev_expand): its MAC, did, Wi-Fi and TCP state.
 */
public class DevExpandInfoBean {
    @NonNull
    public String deviceId = "";
    public String mac;
    public String did;
    public String ssid;
    public String tcpStatus;
}
