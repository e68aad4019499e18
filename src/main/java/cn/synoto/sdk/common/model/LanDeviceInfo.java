package cn.synoto.sdk.common.model;

import java.io.Serializable;

/** A device found on the local network, as the contact list shows it (written for this project from its callers). */
public class LanDeviceInfo implements Serializable {

    private String address;
    private String uid;
    private String name;
    private int deviceType;
    private int linkPort;
    private int rtcPort;
    private int layerType;
    private int capabilities;

    public LanDeviceInfo(String address, String uid, String name, int deviceType, int linkPort, int rtcPort,
            int layerType, int capabilities) {
        this.address = address;
        this.uid = uid;
        this.name = name;
        this.deviceType = deviceType;
        this.linkPort = linkPort;
        this.rtcPort = rtcPort;
        this.layerType = layerType;
        this.capabilities = capabilities;
    }

    public String getAddress() {
        return address;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getLinkPort() {
        return linkPort;
    }

    public int getRtcPort() {
        return rtcPort;
    }

    public int getLayerType() {
        return layerType;
    }

    public int getCapabilities() {
        return capabilities;
    }
}
