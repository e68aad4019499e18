/*
 * Serializable holder that pairs a UserInfoParams object with a product code string; both fields
 * start null and are read and replaced only through plain getters and setters.
 */
package com.ralsadex.tcast.shortplay.data.param;

import java.io.Serializable;

public class UserParams implements Serializable {
    private UserInfoParams userInfoParams;
    private String bsProductCode;

    public UserInfoParams getUserInfoParams() {
        return userInfoParams;
    }

    public void setUserInfoParams(UserInfoParams userInfoParams) {
        this.userInfoParams = userInfoParams;
    }

    public String getBsProductCode() {
        return bsProductCode;
    }

    public void setBsProductCode(String bsProductCode) {
        this.bsProductCode = bsProductCode;
    }
}
