/*
 * Scans a fixed list of folders for files ending in ".apk", ignoring case. Each match is turned
 * into a LocalAppBean through PackageManager archive parsing, and the list is handed to the
 * callback. searchStart runs on the caller's thread, normally a FileSearch worker; the callback is
 * posted through a Handler bound to the thread that built this object. mFileList is shared state:
 * searchStart fills it and searchComplete reads it, both under the same lock.
 */
package com.ralsadex.tcast.util.search;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.tcast.databean.app.LocalAppBean;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchApk implements Searchable {

    private static final String TAG = "SearchApk.class";

    private Context mContext;
    private Handler mHandler;
    private List<File> mFileList;
    private String mSuffix;
    private SearchCallback<LocalAppBean> mCallback;
    /**
     * Resolved once when the class loads, from the external storage directory.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath();
    private static final String TENCENT_ROOT_DIR = ROOT_DIR + "/Tencent";
    private static final String DOWNLOAD_DIR = ROOT_DIR + File.separator + Environment.DIRECTORY_DOWNLOADS;
    //Tencent腾讯文件及管家
    private static final String TENCENT_TASSISTANT_DIR = TENCENT_ROOT_DIR + "/tassistant/apk";
    private static final String TENCENT_BROWSER_DIR = ROOT_DIR + "/Android/data/com.tencent.mtt.intl/files/Browser/Download";
    private static final String TENCENT_WECHAT_DIR = TENCENT_ROOT_DIR + "/MicroMsg/Download";
    private static final String TENCENT_QQ_DIR = TENCENT_ROOT_DIR + "/QQfile_recv";
    //MIUI
    private static final String MI_MARKET_DIR = ROOT_DIR + "/MiMarket/files/apk";
    //360
    private static final String QIHOO_360_DIR = ROOT_DIR + "/360Download";
    //HuWei
    private static final String HUWWEI_MARKET_DIR = ROOT_DIR + "/data/com.huawei.appmarket/AppCache";
    //豌豆荚
    private static final String WANDOUJIA_MARKET_DIR = ROOT_DIR + "/wandoujia/app";
    //UC下载
    private static final String UC_DOWNLOAD_DIR = ROOT_DIR + "/UCDownloads";


    /**
     * The root entry finds only APKs lying directly under storage root, because searchStart does
     * not descend into subfolders. Deeper vendor folders must be listed here to be scanned.
     */
    private static String[] APK_DIRS = {
            ROOT_DIR,
            DOWNLOAD_DIR,
            TENCENT_TASSISTANT_DIR,
            TENCENT_BROWSER_DIR,
            TENCENT_WECHAT_DIR,
            TENCENT_QQ_DIR,
            MI_MARKET_DIR,
            QIHOO_360_DIR,
            HUWWEI_MARKET_DIR,
            WANDOUJIA_MARKET_DIR,
            UC_DOWNLOAD_DIR
    };

    public SearchApk(Context context, SearchCallback<LocalAppBean> callback) {
        this.mContext = context;
        // new Handler() binds to the constructing thread's Looper, so the object must be created
        // on a thread that has one. The callback runs on that thread.
        this.mHandler = new Handler();
        this.mSuffix = ".apk";
        this.mCallback = callback;
        mFileList = new ArrayList<>();
    }


    /**
     * A recursive helper: its filter descends into every subfolder, dotted name or not, and
     * accepts only files whose text from the last dot matches mSuffix. For example, "Setup.APK"
     * gives index 5 and ".APK", so it is accepted; "readme" has no dot and is rejected. Matches in
     * subfolders are added before the parent's own. The lock is reentrant, so recursion on one
     * thread does not deadlock.
     */
    private synchronized void searchFile(File file) {
        File[] fileArr = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String fileName = file.getName();
                int index = fileName.lastIndexOf('.');
                if (index != -1) {
                    if (file.isDirectory()) {
                        searchFile(file);
                    } else if (fileName.substring(index, fileName.length()).equalsIgnoreCase(mSuffix)) {
                        return true;
                    }
                } else if (file.isDirectory()) {
                    searchFile(file);
                }
                return false;
            }
        });
        // listFiles returns null when the path is not a readable directory, so nothing is added.
        if (fileArr != null) {
            mFileList.addAll(Arrays.asList(fileArr));
        }
    }

    @Override
    public synchronized void searchStart() {
        // Cleared first so a repeated search does not add the previous run's files again.
        mFileList.clear();
        long start = System.currentTimeMillis();
        LogUtils.i(TAG, "FileSearch start search-mSuffix:" + mSuffix);
        for (String path : APK_DIRS) {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Missing or non-directory paths fail this test and are skipped silently.
                if (file.isDirectory()) {
                    LogUtils.i(TAG, "File Search dir:" + path);
                    File[] fileArr = file.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            String fileName = file.getName();
                            int index = fileName.lastIndexOf('.');
                            // Only direct children are checked. isFile excludes a folder named
                            // like "x.apk", and a file named just ".apk" passes with index 0.
                            return index != -1 && file.isFile() && fileName.substring(index, fileName.length()).equalsIgnoreCase(mSuffix);
                        }
                    });
                    if (fileArr != null) {
                        mFileList.addAll(Arrays.asList(fileArr));
                    }
                }
            }
        }
        long end = System.currentTimeMillis();
        LogUtils.i(TAG, "FileSearch end, this time is used:" + (end - start));
        // Parsing and result building still run on this worker thread, inside the synchronized
        // block.
        searchComplete();
    }

    private void searchComplete() {
        LogUtils.i(TAG, "SearchApk Search Complete");
        // Built off the UI thread. Files that fail to parse are dropped, so the result can be
        // shorter than mFileList.
        final List<LocalAppBean> result = new ArrayList<>();
        for (File file : mFileList) {
            LocalAppBean appBean = parseApkFile(file);
            if (appBean != null) {
                result.add(appBean);
            }
        }
        // Posting moves delivery to the Handler's thread. The final list is captured, and later
        // work on mFileList does not affect it.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "SearchApk mCallback");
                mCallback.searchComplete(result);
            }
        });
    }

    private LocalAppBean parseApkFile(File file) {
        PackageManager pm = mContext.getPackageManager();
        // Returns null for files the package parser cannot read, such as a corrupt or renamed
        // non-APK file.
        PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
        if (!file.isDirectory() && info != null) {
            ApplicationInfo appInfo = info.applicationInfo;
            // Points both source paths at the archive, so the label and icon are loaded from this
            // file rather than from an installed package.
            appInfo.sourceDir = file.getAbsolutePath();
            appInfo.publicSourceDir = file.getAbsolutePath();
            String appName = pm.getApplicationLabel(appInfo).toString();
            String packageName = appInfo.packageName;
            String version = info.versionName;
            int versionCode = info.versionCode;
            Drawable icon = appInfo.loadIcon(pm);

            LogUtils.i(TAG, "appName:" + appName + "-packageName:" + packageName + "-version:" + version);
            return LocalAppBean.newInstance(packageName, appName, version, versionCode, icon, file);
        } else {
            return null;
        }
    }
}
