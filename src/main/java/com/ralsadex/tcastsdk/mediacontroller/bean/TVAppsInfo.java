/*
 * A serializable record of one app: package, display name, icon path, version, three storage sizes
 * and a system flag. It is built mostly by parsing a delimited string, where entries are separated
 * by '>' and the fields inside an entry by '::'. Identity rests on the package name alone, since
 * equals and hashCode both use only that. Two records for the same package therefore count as
 * duplicates in collections, even when their other fields differ. copy overwrites one record with
 * another, and getAppItem reduces a record to an AppManagerProxy.AppItem.
 */
package com.ralsadex.tcastsdk.mediacontroller.bean;

import androidx.annotation.Keep;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;
import com.ralsadex.tcastsdk.util.StringUtils;

@Keep
public class TVAppsInfo implements Serializable {
    private static final long serialVersionUID = -7317495988427642102L;
    private static final String TAG = TVAppsInfo.class.getSimpleName();
    private String packageName;
    private String appName;
    private String iconPath;
    private int versionCode;
    private String versionName;
    private long cacheSize;
    private long dataSize;
    private long codeSize;
    /**
     * Stays false unless a parsed entry has a ninth field.
     */
    private boolean isSystemApp = false;
    /**
     * These are the values of the ninth parsed field: only SYSTEM_APP marks a system app.
     */
    private static final int SYSTEM_APP = 0;
    private static final int USER_APP = 1;

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getPkgName() {
        return packageName;
    }

    public void setPkgName(String pkgName) {
        this.packageName = pkgName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public long getCacheSize() {
        return cacheSize;
    }

    public void setCacheSize(long cacheSize) {
        this.cacheSize = cacheSize;
    }

    public long getDataSize() {
        return dataSize;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public long getCodeSize() {
        return codeSize;
    }

    public void setCodeSize(long codeSize) {
        this.codeSize = codeSize;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Sums the three sizes, and TVAppsInfoComparator sorts by this total; for example, code 100,
     * data 20 and cache 5 give 125.
     */
    public long getSize() {
        return codeSize + dataSize + cacheSize;
    }

    public boolean isSystemApp() {
        return isSystemApp;
    }

    public void setSystemApp(boolean isSystemApp) {
        this.isSystemApp = isSystemApp;
    }

    /**
     * Returns true for the same reference, or for another TVAppsInfo with an equal package name;
     * null and other types give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null) {
            if (this == obj) {
                return true;
            } else if (obj instanceof TVAppsInfo) {
                TVAppsInfo info = (TVAppsInfo) obj;
                if (packageName.equals(info.getPkgName())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;

    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing only the package name; a null name hashes to 0.
        return packageName == null ? 0 : packageName.hashCode();
    }

    @Override
    public String toString() {
        return "packageName:" + packageName
                + "-appName:" + appName
                + "-iconPath:" + iconPath
                + "-versionCode:" + versionCode
                + "-versionName:" + versionName
                + "-cacheSize:" + cacheSize
                + "-dataSize:" + dataSize
                + "-codeSize:" + codeSize
                + "-isSystem:" + isSystemApp;
    }

    /**
     * For example, "a::A::p>b::B::q" yields two records. Entries that parseInfo rejects are
     * dropped, so the list can be empty but is never null.
     */
    public static List<TVAppsInfo> parseInfoList(String resultStr) {
        List<TVAppsInfo> parsedlist = new ArrayList<>();
        String[] infoArr = resultStr.split(">");
        for (String entry : infoArr) {
            TVAppsInfo info = parseInfo(entry.split("::"));
            if (info != null) {
                parsedlist.add(info);
            }
        }
        return parsedlist;
    }

    public static TVAppsInfo parseInfo(String[] infos) {
        TVAppsInfo tvAppInfo = null;
        // An entry needs at least three fields with a non-empty package and name; otherwise null
        // is returned and the caller skips it.
        if (infos.length >= 3 && !TextUtils.isEmpty(infos[0]) && !TextUtils.isEmpty(infos[1])) {
            tvAppInfo = new TVAppsInfo();
            tvAppInfo.setPkgName(infos[0]);
            tvAppInfo.setAppName(infos[1]);
            tvAppInfo.setIconPath(infos[2]);
            // Version and size fields are read only when all five are present (eight fields or
            // more), with 0 passed to StringUtils as the default.
            if (infos.length >= 8) {
                tvAppInfo.setVersionCode(StringUtils.string2Int(infos[3], 0));
                tvAppInfo.setVersionName(infos[4]);
                tvAppInfo.setCacheSize(StringUtils.string2Long(infos[5], 0));
                tvAppInfo.setDataSize(StringUtils.string2Long(infos[6], 0));
                tvAppInfo.setCodeSize(StringUtils.string2Long(infos[7], 0));
            }
            if (infos.length >= 9) {
                // USER_APP is the default handed to the converter, so only a field that converts
                // to SYSTEM_APP sets the system flag.
                int flag = StringUtils.string2Int(infos[8], USER_APP);
                tvAppInfo.setSystemApp(flag == SYSTEM_APP ? true : false);
            }
        }
        return tvAppInfo;
    }

    /**
     * Overwrites every field of newInfo with those of info, so the two are equal afterward; both
     * must be non-null.
     */
    public static void copy(TVAppsInfo info, TVAppsInfo newInfo) {
        newInfo.setPkgName(info.packageName);
        newInfo.setAppName(info.appName);
        newInfo.setIconPath(info.iconPath);
        newInfo.setVersionCode(info.versionCode);
        newInfo.setVersionName(info.versionName);
        newInfo.setCacheSize(info.cacheSize);
        newInfo.setDataSize(info.dataSize);
        newInfo.setCodeSize(info.codeSize);
        newInfo.setSystemApp(info.isSystemApp());
    }

    /**
     * Only the package name and app name are carried into the item.
     */
    public AppManagerProxy.AppItem getAppItem(){
        AppManagerProxy.AppItem item = new AppManagerProxy.AppItem();
        item.packageName = this.packageName;
        item.name = this.appName;
        return item;
    }

}
