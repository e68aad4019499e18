package cn.synoto.sdk.common.client.entity;

import java.io.Serializable;

/**
 * The signed-in user's profile (written for this project from its callers). In an update, an empty
 * text or -1 means "unchanged".
 */
public class Profile implements Serializable {

    private String uid;
    private String nickname;
    private String portrait;
    private String vendorId;
    private int gender = -1;
    private int age = -1;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }
}
