/*
 * Immutable IEasy that keeps the two business ids and the icon given to its constructor and
 * returns them unchanged; no value is checked, so nulls pass through.
 */
package com.ralsadex.libaccount.config;

public class Easy implements IEasy {

    private final String onePassBusinessId;
    private final String mobileVerifyBusinessId;
    private final String icon;


    public Easy(String onePassBusinessId, String mobileVerifyBusinessId, String icon) {
        this.onePassBusinessId = onePassBusinessId;
        this.mobileVerifyBusinessId = mobileVerifyBusinessId;
        this.icon = icon;
    }

    @Override
    public String getOnePassBusinessId() {
        return onePassBusinessId;
    }

    @Override
    public String getMobileVerifyBusinessId() {
        return mobileVerifyBusinessId;
    }

    @Override
    public String getIcon() {
        return icon;
    }

}
