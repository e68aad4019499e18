package bi.com.tcl.bi.bean;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * The base fields of every report: the BI project, user and channel (from BIOptions, or from a
 * caller's own BaseDataInfo) and the reporting app's name, package and version.
 */
public class BaseDataInfo {
    public String projectId;
    public String userId;
    public String channel;
    public String appName;
    public String appPackage;
    public String appVersionName;
    public String appVersionCode;

    public BaseDataInfo() {
    }

    public BaseDataInfo(String projectId, String userId, String channel) {
        this.projectId = projectId;
        this.userId = userId;
        this.channel = channel;
    }

    /** Fills the fields; the custom info's project, user and channel win over BIOptions. */
    public void init(Context context, BaseDataInfo custom) {
        projectId = custom != null && custom.projectId != null ? custom.projectId : BIOptions.project_id;
        userId = custom != null && custom.userId != null ? custom.userId : BIOptions.user_id;
        channel = custom != null && custom.channel != null ? custom.channel : BIOptions.channel_Name;
        appPackage = context.getPackageName();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(appPackage, 0);
            appVersionName = info.versionName;
            appVersionCode = String.valueOf(info.versionCode);
            appName = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        } catch (Exception ignored) {
        }
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getUserId() {
        return userId;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }
}
