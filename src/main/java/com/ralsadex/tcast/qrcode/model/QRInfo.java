/*
 * Turns a scanned TV code string into a DeviceInfo by reading the string's query parameters.
 * Because the constructor is private, instances can only come from unPack.
 */
package com.ralsadex.tcast.qrcode.model;

import android.net.Uri;

import com.ralsadex.tcast.DeviceInfo;

public class QRInfo {

    private DeviceInfo mDeviceInfo;

    private QRInfo() {}

    public static QRInfo unPack(String scannerResult) {
        QRInfo qrInfo = new QRInfo();
        Uri uri = Uri.parse(scannerResult);

        String ip = uri.getQueryParameter("ip");
        String mac = uri.getQueryParameter("mac");
        String senderName = uri.getQueryParameter("sendername");
        String functionCode = uri.getQueryParameter("functioncode");
        String protocolVersion = uri.getQueryParameter("protocalversion");

        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setIp(ip);
        deviceInfo.setMac(mac);
        deviceInfo.setSenderName(senderName);
        deviceInfo.setFunctionCode(functionCode);
        deviceInfo.setProtocolVersion(protocolVersion);

        qrInfo.setDeviceInfo(deviceInfo);
        return qrInfo;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        mDeviceInfo = deviceInfo;
    }
}
