/*
 * Holds extra data for a product offer: a guide flag and URL, a jump parameter and token, a
 * protocol URL and a vipInfos string, each with a plain getter and setter.
 */
package com.ralsadex.tcast.shortplay.data.entity;

import java.io.Serializable;

public class ProductExtraEntity implements Serializable {
    /**
     * guideFlag is an int, so an unset flag reads 0, while the String fields read null until set.
     */
    private int guideFlag;
    private String jumpParam;
    private String jumpThirdToken;
    private String bsProtocolUrl;
    /**
     * vipInfos is one String, not a list, so any structure inside it has to be parsed by readers.
     */
    private String vipInfos;
    private String guideUrl;

    public String getBsProtocolUrl() {
        return bsProtocolUrl;
    }

    public void setBsProtocolUrl(String bsProtocolUrl) {
        this.bsProtocolUrl = bsProtocolUrl;
    }

    public int getGuideFlag() {
        return guideFlag;
    }

    public void setGuideFlag(int guideFlag) {
        this.guideFlag = guideFlag;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getJumpParam() {
        return jumpParam;
    }

    public void setJumpParam(String jumpParam) {
        this.jumpParam = jumpParam;
    }

    public String getJumpThirdToken() {
        return jumpThirdToken;
    }

    public void setJumpThirdToken(String jumpThirdToken) {
        this.jumpThirdToken = jumpThirdToken;
    }

    public String getVipInfos() {
        return vipInfos;
    }

    public void setVipInfos(String vipInfos) {
        this.vipInfos = vipInfos;
    }
}
