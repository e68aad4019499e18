/*
 * Describes an installable package file on local storage so it can be offered to another device.
 * newInstance snapshots the file's name, size and absolute path together with the package details.
 * Progress and status are plain mutable fields that callers update afterwards. getAppItem turns
 * the bean into an AppManagerProxy.AppItem whose URL points at the startup manager's file server.
 */
package com.ralsadex.tcast.databean.app;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcast.util.StringUtils;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.io.File;

/**
 * 本地应用信息
 */
public class LocalAppBean {
    private static final String TAG = "LocalAppBean.class";
    private static final long serialVersionUID = -1816462137107100724L;
    /**
     * progress
     */
    private int progress = -1;
    /**
     * status
     */
    private int status = 18;


    /**
     * 应用包名
     */
    private String mPackageName;

    /**
     * 应用名称
     */
    private String mAppName;

    /**
     * 文件名称
     */
    private String mFileName;

    /**
     * 应用版本名
     */
    private String mVersionName;

    /**
     * 应用版本号
     */
    private int mVersionCode;

    /**
     * 应用图标
     */
    private Drawable mIconDrawable;

    /**
     * 文件大小
     */
    private long mSize;

    /**
     * 文件绝对路径
     */
    private String mPath;

    /**
     * 获取本地App对象
     */
    public static LocalAppBean newInstance(String packageName, String appName, String versionName ,
                                           int versionCode,Drawable iconDrawable, File file){
        // Returns null rather than a half-filled bean when the package name is null or empty or no
        // file is given, so callers must null-check the result.
        if(TextUtils.isEmpty(packageName) || file == null){
            LogUtils.w(TAG, "newInstance is error by packageName:" + packageName + " - file:" + file);
            return null;
        }

        LocalAppBean bean = new LocalAppBean();
        bean.mPackageName = packageName;
        bean.mAppName = appName;
        bean.mVersionName = versionName;
        bean.mVersionCode = versionCode;
        bean.mIconDrawable = iconDrawable;
        // Name, length and path are read once here, so a later change to the file on disk is not
        // reflected; File.length() gives 0 for a file that does not exist.
        bean.mFileName = file.getName();
        bean.mSize = file.length();
        // mPath has no setter, so this is the only place it is set, and getAppItem builds its URL
        // from it.
        bean.mPath = file.getAbsolutePath();
        return bean;
    }

    /**
     * 进度
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }
    /**
     * 获取进度
     */
    public int getProgress() {
        return progress;
    }

    /**
     * 状态
     */
    public void setStatus(int status) {
        this.status = status;
    }
    /**
     * 获取状态
     */
    public int getStatus() {
        return status;
    }

    /**
     * 获取应用名称
     */
    public String getAppName() {
        return mAppName;
    }

    /**
     * 设置应用名称
     */
    public void setAppName(String appName) {
        mAppName = appName;
    }

    /**
     * 获取应用包名
     */
    public String getPackageName() {
        return mPackageName;
    }

    /**
     * 设置应用包名
     */
    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    /**
     * 获取版本名
     */
    public String getVersionName() {
        return mVersionName;
    }

    /**
     * 设置版本名
     */
    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    /**
     * 获取版本号
     */
    public int getVersionCode() {
        return mVersionCode;
    }

    /**
     * 设置版本号
     */
    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    /**
     * 获取应用图标
     */
    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    /**
     * 设置应用图标
     */
    public void setIconDrawable(Drawable iconDrawable) {
        mIconDrawable = iconDrawable;
    }

    /**
     * 获取文件大小
     */
    public long getSize() {
        return mSize;
    }

    /**
     * 设置文件大小
     */
    public void setSize(long size) {
        mSize = size;
    }

    /**
     * 文件名称
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * 设置文件名称
     */
    public void setFileName(String fileName) {
        mFileName = fileName;
    }

    /**
     * 获取APP Item
     */
    public AppManagerProxy.AppItem getAppItem(){
        // Copies the bean into the SDK's item type; name takes the file name, not mAppName.
        AppManagerProxy.AppItem appItem = new AppManagerProxy.AppItem();
        appItem.packageName = mPackageName;
        appItem.name = mFileName;
        // The download URL is the file server's base link followed by the absolute path passed
        // through StringUtils.encodePath.
        appItem.url = TCastStartupManager.getInstance().getFileServerLink()
                + StringUtils.encodePath(mPath);
        appItem.versionCode = mVersionCode;
        // Converts bytes to mebibytes as a float, e.g. 5,242,880 / 1024 / 1024 = 5.0; dividing by
        // 1024f keeps the fraction instead of truncating it.
        appItem.fileSize = mSize / 1024f / 1024f;

        return appItem;
    }
}
