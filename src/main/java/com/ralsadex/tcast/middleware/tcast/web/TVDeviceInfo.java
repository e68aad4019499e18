/*
 * Holds the last connected TV's client type and dnum for JSON conversion in
 * getLastConnectedDeviceInfo.
 */
package com.ralsadex.tcast.middleware.tcast.web;

public class TVDeviceInfo {
    private String tvClientType;

    public String getTvClientType() {
        return tvClientType;
    }

    public void setTvClientType(String tvClientType) {
        this.tvClientType = tvClientType;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    private String dnum;//电视的设备号
}
