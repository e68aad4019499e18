package com.ralsadex.tcast;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A TV as a QR code or a caller names it (ip, mac, sender name, function code, protocol version),
 * handed to the connect page under "extra_device_info", which brings it online and connects it.
 */
public class DeviceInfo implements Parcelable {

    private String ip;
    private String mac;
    private String senderName;
    private String functionCode;
    private String protocolVersion;

    public DeviceInfo() {
    }

    protected DeviceInfo(Parcel in) {
        ip = in.readString();
        mac = in.readString();
        senderName = in.readString();
        functionCode = in.readString();
        protocolVersion = in.readString();
    }

    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeString(mac);
        dest.writeString(senderName);
        dest.writeString(functionCode);
        dest.writeString(protocolVersion);
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getProtocolVersion() {
        return protocolVersion;
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }
}
