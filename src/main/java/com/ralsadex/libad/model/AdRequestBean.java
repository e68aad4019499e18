package com.ralsadex.libad.model;

/**
 * One ad group (position) asked of the ad server, by its code.
 */
public class AdRequestBean {
    private String groupCode;

    public AdRequestBean(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }
}
