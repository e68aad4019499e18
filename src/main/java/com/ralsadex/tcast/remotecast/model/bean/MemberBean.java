package com.ralsadex.tcast.remotecast.model.bean;

import java.io.Serializable;

/**
 * A member of the family: role, account ids, name and head picture.
 */
public class MemberBean implements Serializable {

    private String role;

    private String huanId;

    private String accountId;

    private String name;

    private String headPic;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getHuanId() {
        return huanId;
    }

    public void setHuanId(String huanId) {
        this.huanId = huanId;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }
}
