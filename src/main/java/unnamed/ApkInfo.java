/*
 * Holds the details of an APK file on the device and turns them into an item another device can
 * download. newInstance copies the package, name, version and icon, and reads the file name, size
 * and absolute path from the File. getAppItem then builds a download URL from the file server link
 * plus the encoded path. progress and status are mutable fields that callers set during an install
 * and read back.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.ralsadex.tcast.startup.TCastStartupManager;
import com.ralsadex.tcastsdk.mediacontroller.AppManagerProxy;

import java.io.File;

public class ApkInfo {

    private static final long serialVersionUID = -1816462137107100724L;

    private static final String TAG = Logger.makeTag(ApkInfo.class);
    // 安装状态
    private int progress = -1;
    /**
     * status starts at 18 and progress at -1; within this class both change only through their
     * setters.
     */
    private int status = 18;

    // 应用名
    private String mAppName;
    //包名
    private String mPackageName;
    //版本名
    private String mVersionName;
    // 版本号
    private int mVersionCode;
    // 应用图标
    private Drawable mIconDrawable;
    // 应用文件大小
    private long mSize;
    // 应用文件名称
    private String mFileName;
    // 应用文件路径
    private String mPath;

    public static ApkInfo newInstance(String packageName, String appName, String version, int versionCode, Drawable iconDrawable, File file) {

        // Logs and returns null when the package name is null or empty or the file is null; the
        // app name, version and icon may be null.
        if (TextUtils.isEmpty(packageName) || file == null) {
            Logger.error(TAG, "newInstance is error by packageName:" + packageName + " - file:" + file);

            return null;
        }

        ApkInfo newApp = new ApkInfo();
        newApp.mPackageName = packageName;
        newApp.mAppName = appName;
        newApp.mVersionName = version;
        newApp.mVersionCode = versionCode;
        newApp.mIconDrawable = iconDrawable;

        // Size and path are read from the file at this moment. File.length() gives 0 for a file
        // that does not exist, so a missing file yields size 0 rather than an error.
        newApp.mFileName = file.getName();
        newApp.mSize = file.length();
        newApp.mPath = file.getAbsolutePath();

        return newApp;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getAppName() {
        return mAppName;
    }

    public void setAppName(String mAppName) {
        this.mAppName = mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
    }

    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int mVersionCode) {
        this.mVersionCode = mVersionCode;
    }

    public Drawable getIconDrawable() {
        return mIconDrawable;
    }

    public void setIconDrawable(Drawable mIconDrawable) {
        this.mIconDrawable = mIconDrawable;
    }

    public long getSize() {
        return mSize;
    }

    public void setSize(long mSize) {
        this.mSize = mSize;
    }

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    public AppManagerProxy.AppItem getAppItem() {
        AppManagerProxy.AppItem item = new AppManagerProxy.AppItem();
        item.packageName = this.mPackageName;
        item.name = this.mFileName;
        // The download URL is the file server link followed directly by the encoded absolute path.
        // The item's name is the file name, not the app name.
        item.url = TCastStartupManager.getInstance().getFileServerLink() + FormatUtil.encodePath(mPath);
        item.versionCode = this.mVersionCode;
        // Converts bytes to mebibytes as a float, e.g. 5,242,880 bytes gives 5.0 and 1,572,864
        // gives 1.5.
        item.fileSize = mSize / (1024f*1024);
        return item;
    }
}
