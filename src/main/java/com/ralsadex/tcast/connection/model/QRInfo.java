/*
 * Holds Wi‑Fi details and device details read from the query string of a URL; instances come only
 * from unPack, because the constructor is private.
 */
package com.ralsadex.tcast.connection.model;

import android.net.Uri;

import com.ralsadex.tcast.DeviceInfo;
import com.ralsadex.tcast.middleware.tcast.utils.SystemHelp.WifiInfo;

public class QRInfo {

    /**
     * wifi可连接的标识
     */
    private WifiInfo mWifiInfo;
    /**
     * 设备的描述信息
     */
    private DeviceInfo mDeviceInfo;

    private QRInfo() {

    }

    /**
     * Reads each value by its exact query key through Uri.getQueryParameter, which decodes the
     * value and returns null for an absent key, so a missing key passes null to its setter instead
     * of failing; for example ?ssid=x&pwd=y gives ssid x and pwd y, and bssid, mac, ip and the
     * rest get null.
     */
    public static QRInfo unPack(String url) {
        QRInfo qrInfo = new QRInfo();
        Uri uri = Uri.parse(url);
        String bssid = uri.getQueryParameter("bssid");
        String ssid = uri.getQueryParameter("ssid");
        String pwd = uri.getQueryParameter("pwd");
        WifiInfo wifiInfo = new WifiInfo();
        wifiInfo.setBssid(bssid);
        wifiInfo.setSsid(ssid);
        wifiInfo.setPwd(pwd);
        qrInfo.setWifiInfo(wifiInfo);

        String mac = uri.getQueryParameter("mac");
        String ip = uri.getQueryParameter("ip");
        // The query key is protocalversion as written here, and it must match the key in the
        // incoming URL character for character.
        String protocolVersion = uri.getQueryParameter("protocalversion");
        String senderName = uri.getQueryParameter("sendername");
        String functionCode = uri.getQueryParameter("functioncode");
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setMac(mac);
        deviceInfo.setIp(ip);
        deviceInfo.setSenderName(senderName);
        deviceInfo.setProtocolVersion(protocolVersion);
        deviceInfo.setFunctionCode(functionCode);
        qrInfo.setDeviceInfo(deviceInfo);

        return qrInfo;
    }

    public WifiInfo getWifiInfo() {
        return mWifiInfo;
    }

    public void setWifiInfo(WifiInfo wifiInfo) {
        mWifiInfo = wifiInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }
}
