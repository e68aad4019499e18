// Stand-in for the device upgrade service's com.ralsadex.app.upgrade.service.ExAppUpgradeInfo (a
// separate app that can't be had): the extended plan, read from the service's JSON with Gson.
package com.ralsadex.app.upgrade.service;

import java.util.List;

public class ExAppUpgradeInfo {
    private String packageName;
    private long versionCode;
    private String updateInfo;
    private int updateMode;
    private long taskId;
    private String versionName;
    private String icon;
    private String appName;
    private long appSize;
    private String apkInfo;
    private String developer;
    private long downloadNum;
    private List<Permission> permissionsList;
    private List<Object> typeList;
    private String cover;
    private String addFunction;

    public String getPackageName() { return packageName; }
    public long getVersionCode() { return versionCode; }
    public String getUpdateInfo() { return updateInfo; }
    public int getUpdateMode() { return updateMode; }
    public long getTaskId() { return taskId; }
    public String getVersionName() { return versionName; }
    public String getIcon() { return icon; }
    public String getAppName() { return appName; }
    public long getAppSize() { return appSize; }
    public String getApkInfo() { return apkInfo; }
    public String getDeveloper() { return developer; }
    public long getDownloadNum() { return downloadNum; }
    public List<Permission> getPermissionsList() { return permissionsList; }
    public List<Object> getTypeList() { return typeList; }
    public String getCover() { return cover; }
    public String getAddFunction() { return addFunction; }
}
