package com.ralsadex.tcast.remotecast.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The family: its id and name, members and bound TVs.
 */
public class FamilyResultBean implements Serializable {

    private String familyId;

    private String name;

    private List<MemberBean> members;

    private List<DeviceBean> devices;

    public String getFamilyId() {
        return familyId;
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MemberBean> getMembers() {
        return members;
    }

    public void setMembers(List<MemberBean> members) {
        this.members = members;
    }

    public List<DeviceBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceBean> devices) {
        this.devices = devices;
    }
}
