/*
 * Scans a fixed list of external-storage folders for package archive files and reports the ones
 * that parse as packages. search lists the matching files directly inside each folder into mFiles;
 * it does not descend into subfolders. It then calls onSearchComplete, which reads each archive
 * through PackageManager. The resulting list is posted to the callback through the Handler. Both
 * the disk scan and the parsing block the calling thread, and the whole pass runs inside one
 * synchronized call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ApkFileSearcher implements SearchTask {
    private static final String TAG = TagLogger.tagFor(ApkFileSearcher.class);
    /**
     * Resolved once at class load from the primary external storage path; every other folder below
     * is built from it.
     */
    private static final String ROOT_DIR = Environment.getExternalStorageDirectory().getPath();
    private static final String TENCENT_DIR = ROOT_DIR + "/Tencent";
    private static final String DOWNLOAD_DIR = (ROOT_DIR + File.separator + Environment.DIRECTORY_DOWNLOADS);
    private static final String TASSISTANT_DIR = (TENCENT_DIR + "/tassistant/apk");
    private static final String QQ_BROWSER_DIR = (ROOT_DIR + "/Android/data/com.tencent.mtt.intl/files/Browser/Download");
    private static final String WECHAT_DIR = (TENCENT_DIR + "/MicroMsg/Download");
    private static final String QQ_RECEIVE_DIR = (TENCENT_DIR + "/QQfile_recv");
    private static final String MI_MARKET_DIR = (ROOT_DIR + "/MiMarket/files/apk");
    private static final String DOWNLOAD_360_DIR = (ROOT_DIR + "/360Download");
    private static final String HUAWEI_MARKET_DIR = (ROOT_DIR + "/data/com.huawei.appmarket/AppCache");
    private static final String WANDOUJIA_DIR = (ROOT_DIR + "/wandoujia/app");
    private static final String UC_DIR = (ROOT_DIR + "/UCDownloads");
    // Download folders of common browsers, messengers and app stores
    private static String[] SEARCH_DIRS = new String[]{ROOT_DIR, DOWNLOAD_DIR, TASSISTANT_DIR, QQ_BROWSER_DIR, WECHAT_DIR, QQ_RECEIVE_DIR, MI_MARKET_DIR, DOWNLOAD_360_DIR, HUAWEI_MARKET_DIR, WANDOUJIA_DIR, UC_DIR};
    /**
     * Extension compared case-insensitively with the tail of each file name; fixed at
     * construction.
     */
    private String mSuffix;
    /**
     * Reused across searches: cleared at the start of each pass and read only after the scan has
     * finished.
     */
    private List<File> mFiles;
    private ResultCallback<ApkInfo> mCallback;
    private Context mContext;
    private Handler mHandler;

    public ApkFileSearcher(Context context, ResultCallback<ApkInfo> callBack) {
        this.mContext = context;
        // The Handler binds to the Looper of the thread that constructs the searcher, so results
        // are delivered on that thread; constructing it on a thread without a Looper throws.
        this.mHandler = new Handler();
        this.mSuffix = ".apk";
        this.mCallback = callBack;
        this.mFiles = new ArrayList();
    }

    @Override
    public synchronized void search() {
        this.mFiles.clear();
        long time = System.currentTimeMillis();
        TagLogger.logInfo(TAG, "FileSearch start search-mSuffix:" + this.mSuffix);
        for (String dir : SEARCH_DIRS) {
            if (!TextUtils.isEmpty(dir)) {
                File file = new File(dir);
                if (file.isDirectory()) {
                    TagLogger.logInfo(TAG, "File Search dir:" + dir);
                    File[] found = file.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File file) {
                            String fileName = file.getName();
                            // The tail of the name from this index to the end must equal mSuffix
                            // ignoring case, and the entry must be a regular file; a name where
                            // the character is absent (-1) is rejected.
                            int dotIndex = fileName.lastIndexOf(46);
                            if (dotIndex != -1 && file.isFile() && fileName.substring(dotIndex, fileName.length()).equalsIgnoreCase(ApkFileSearcher.this.mSuffix)) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // listFiles returns null when the folder cannot be read, so such a folder adds
                    // nothing.
                    if (found != null) {
                        this.mFiles.addAll(Arrays.asList(found));
                    }
                }
            }
        }
        TagLogger.logInfo(TAG, "FileSearch end, this time is used:" + (System.currentTimeMillis() - time));
        // Parsing and posting happen inside the same synchronized call, so a second search waits
        // until this one has posted its results.
        onSearchComplete();
    }

    private void onSearchComplete() {
        TagLogger.logInfo(TAG, "SearchApk Search Complete");
        // Final so the posted Runnable can capture it; files that fail to parse are left out, so
        // the callback may receive an empty list.
        final List<ApkInfo> apkFiles = new ArrayList();
        for (File file : this.mFiles) {
            ApkInfo apkInfo = parseApk(file);
            if (apkInfo != null) {
                apkFiles.add(apkInfo);
            }
        }
        // Posted rather than called directly so onResult runs on the Handler's thread, not on the
        // searching one.
        this.mHandler.post(new Runnable() {
            @Override
            public void run() {
                TagLogger.logInfo(ApkFileSearcher.TAG, "SearchApk mCallback");
                ApkFileSearcher.this.mCallback.onResult(apkFiles);
            }
        });
    }

    private ApkInfo parseApk(File file) {
        PackageManager manager = this.mContext.getPackageManager();
        // Returns null when the file is not a readable package archive, and that file is then
        // dropped from the results.
        PackageInfo packageInfo = manager.getPackageArchiveInfo(file.getAbsolutePath(), 1);
        if (file.isDirectory() || packageInfo == null) {
            return null;
        }
        ApplicationInfo info = packageInfo.applicationInfo;
        // Pointing both source paths at the archive lets the label and icon be loaded from the
        // file itself rather than from an installed package.
        info.sourceDir = file.getAbsolutePath();
        info.publicSourceDir = file.getAbsolutePath();
        String appName = manager.getApplicationLabel(info).toString();
        String packageName = info.packageName;
        String version = packageInfo.versionName;
        int versionCode = packageInfo.versionCode;
        Drawable icon = info.loadIcon(manager);
        TagLogger.logInfo(TAG, "appName:" + appName + "-packageName:" + packageName + "-version:" + version);
        return ApkInfo.newInstance(packageName, appName, version, versionCode, icon, file);
    }
}
