package com.ralsadex.tcast.databean;

/**
 * The upgrade plan: how it is offered (silenceType), its description and the file to download.
 */
public class TempUpdateInfoResultBean {
    private String silenceType;
    private String description;
    private TempUpdateInfoFileBean upgradeFile;

    public String getSilenceType() {
        return silenceType;
    }

    public String getDescription() {
        return description;
    }

    public TempUpdateInfoFileBean getUpgradeFile() {
        return upgradeFile;
    }
}
