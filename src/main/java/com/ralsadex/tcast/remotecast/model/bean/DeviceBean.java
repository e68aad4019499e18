package com.ralsadex.tcast.remotecast.model.bean;

import java.io.Serializable;

/**
 * A TV bound to the family: its ids, name, type, address and online status.
 */
public class DeviceBean implements Serializable {

    private String did;

    private String messageBoxUserId;

    private String deviceId;

    private String name;

    private String clientType;

    private String dnum;

    private String familyId;

    private String functionCode;

    private String ip;

    private String status;

    private String cp;

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getMessageBoxUserId() {
        return messageBoxUserId;
    }

    public void setMessageBoxUserId(String messageBoxUserId) {
        this.messageBoxUserId = messageBoxUserId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public String getDnum() {
        return dnum;
    }

    public void setDnum(String dnum) {
        this.dnum = dnum;
    }

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getFunctionCode() {
        return functionCode;
    }

    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCp() {
        return cp;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }
}
