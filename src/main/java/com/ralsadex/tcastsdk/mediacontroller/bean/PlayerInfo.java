package com.ralsadex.tcastsdk.mediacontroller.bean;

/**
 * The TV-side player that plays an online source: how to run it (runType), its name, where to get
 * it (apkUrl), how to start it (packageName, className, action), the player type (source id) and
 * the source's name.
 * Filled from the server's player-type table (SourceConfigUtil, PlayerInfoFactory).
 */
public class PlayerInfo {

    private String runType;

    private String playerName;

    private String apkUrl;

    private String packageName;

    private String className;

    private String action;

    private String playertype;

    private String sourceName;

    public String getRunType() {
        return runType;
    }

    public void setRunType(String runType) {
        this.runType = runType;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getPlayertype() {
        return playertype;
    }

    public void setPlayertype(String playertype) {
        this.playertype = playertype;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }
}
