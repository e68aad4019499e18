package com.ralsadex.tcastsdk.mediacontroller.bean;

import com.ralsadex.tcastsdk.mediacontroller.device.TCLDevice;

/** What the app sees of a TV: a snapshot that TCLDevice keeps up to date. */
public class TCLDeviceInfo {
    private String ip;
    private String name;
    private String protocolVersion;
    private int deviceType;
    private String functionCode;
    private String mac;
    private String clientType;
    private String softwareVersion;
    private int state;
    private String tvDeviceNum;
    private String tvDeviceId;
    private String bluetoothMac;
    private String appVersionCode;
    private String shakeFunctionCode;
    private String tvType;
    private String countryCode;
    private String tvLanguage;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    /** 0 found, 1 connecting, 2 connected. */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** The TV announces no T-Channel launcher in the function code that this code reads. */
    public boolean isSupportTChannelLauncher() {
        return false;
    }

    /** Nor the cloud game (virtual gamepad) that the virtual-control screen starts. */
    public boolean isSupportVirtualGame() {
        return false;
    }

    /** Whether the device was connected when this info was taken (TCLDevice.STATE_CONNECTED). */
    public boolean isConnected() {
        return state == TCLDevice.STATE_CONNECTED;
    }

    public String getBluetoothMac() {
        return bluetoothMac;
    }

    public void setBluetoothMac(String bluetoothMac) {
        this.bluetoothMac = bluetoothMac;
    }

    public String getTvDeviceId() {
        return tvDeviceId;
    }

    public void setTvDeviceId(String tvDeviceId) {
        this.tvDeviceId = tvDeviceId;
    }

    public String getTvDeviceNum() {
        return tvDeviceNum;
    }

    public void setTvDeviceNum(String tvDeviceNum) {
        this.tvDeviceNum = tvDeviceNum;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getShakeFunctionCode() {
        return shakeFunctionCode;
    }

    public void setShakeFunctionCode(String shakeFunctionCode) {
        this.shakeFunctionCode = shakeFunctionCode;
    }

    public String getTVType() {
        return tvType;
    }

    public void setTVType(String tvType) {
        this.tvType = tvType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /** The TV's version information as the overseas e-manual request sends it (the G1 search's tvVersionInfo). */
    private String tvVersionInfo;

    public String getTvVersionInfo() {
        return tvVersionInfo;
    }

    public void setTvVersionInfo(String tvVersionInfo) {
        this.tvVersionInfo = tvVersionInfo;
    }

    public String getTvLanguage() {
        return tvLanguage;
    }

    public void setTvLanguage(String tvLanguage) {
        this.tvLanguage = tvLanguage;
    }

    /** The TV's serial number, as its handshake reports it. */
    private String snCode;
    /** The TV's customer (client) code, as its handshake reports it. */
    private String clientCode;

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public String getClientCode() {
        return clientCode;
    }

    public void setClientCode(String clientCode) {
        this.clientCode = clientCode;
    }
}
