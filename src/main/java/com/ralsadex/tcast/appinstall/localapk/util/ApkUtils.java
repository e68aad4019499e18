/*
 * Finds APK files under external storage by running a recursive directory listing and parsing its
 * output, and reads metadata from APK archives. getSdcardApk tracks the current directory from the
 * listing's header lines. For each non-empty .apk entry it builds a LocalAppInfo with name, size,
 * path, package name (via getPackageName) and MD5, wrapped in a LocalAppItem with status 18.
 * getPackageName and getApkIcon parse an archive without installing it.
 */
package com.ralsadex.tcast.appinstall.localapk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.ralsadex.ff.component.utils.common.FileUtils;
import com.ralsadex.ff.component.utils.common.LogUtils;
import com.ralsadex.ff.component.utils.common.StringUtils;
import com.ralsadex.ff.component.utils.common.Utils;
import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppInfo;
import com.ralsadex.tcast.appinstall.localapk.bean.LocalAppItem;
import com.ralsadex.tcast.middleware.tcast.utils.MD5;
import com.ralsadex.tcast.util.StringVerifyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * APK相关工具类
 */
public class ApkUtils {

    private static final String TAG = ApkUtils.class.getSimpleName();

    /**
     * SDCARD路径path
     */
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getPath();
    }


    /**
     * 获取全部apk列表
     */
    public static List<LocalAppItem> getSdcardApk() {
        // Returned in every case; after a read failure it holds the items found before the error.
        List<LocalAppItem> localAppItemList = new ArrayList<>();
        BufferedReader reader = null;
        try {
            // ls -R prints a header line "<dir>:" for each directory, followed by that directory's
            // entry names.
            String shell = "/system/bin/ls -R " + getSdcardPath();
            shell = new String(shell.getBytes(StandardCharsets.UTF_8), StandardCharsets.UTF_8);
            Process p = Runtime.getRuntime().exec(shell);
            reader = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8));
            String line;
            String filePath = null;
            Pattern pattern = Pattern.compile(getSdcardPath() + "(.+?):", Pattern.CASE_INSENSITIVE);
            Pattern apkpattern = Pattern.compile("(\\.apk$)", Pattern.CASE_INSENSITIVE);
            Matcher matcher;
            String path;
            while ((line = reader.readLine()) != null) {
                // 目录行，记录当前目录
                if (pattern.matcher(line).find()) {
                    // Turns a header such as "<root>/Download:" into the prefix
                    // "<root>/Download/"; every colon in the line becomes a slash.
                    filePath = line.replaceAll(":", "/");
                    continue;
                }
                if (StringUtils.isEmpty(filePath)) {
                    filePath = getSdcardPath() + "/";
                }
                matcher = apkpattern.matcher(line.toLowerCase());
                if (matcher.find()) {
                    matcher.group();
                    path = filePath + line;
                    // Entries whose length is not positive are skipped and produce no item.
                    if (FileUtils.getLength(path) > 0) {
                        LocalAppInfo localAppInfo = new LocalAppInfo();
                        // Strips the extension case-insensitively, e.g. "Game.APK" gives "Game".
                        localAppInfo.setAppName(line.replaceAll("(?i)\\.apk$", ""));
                        localAppInfo.setAppSize(FileUtils.getSize(path));
                        localAppInfo.setAppPath(path);
                        // Yields an empty string when the archive cannot be parsed.
                        String packageName = ApkUtils.getPackageName(Utils.getApp(), path);
                        localAppInfo.setPkgName(packageName);
                        String md5 = MD5.getMD5(path);
                        localAppInfo.setAppPathMd5(md5);
                        LocalAppItem item = new LocalAppItem();
                        item.setLocalAppInfo(localAppInfo);
                        // Status 18 is one of the codes InstallStatusView shows as an enabled
                        // button with the push-to-TV label.
                        item.setStatus(18);
                        localAppItemList.add(item);
                    }
                    // Logs every .apk match, including ones skipped for zero length.
                    LogUtils.d(TAG, "path:" + path + " --- apkName:" + line);
                }
            }
        } catch (IOException e) {
            LogUtils.e(TAG, e.getMessage());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        }
        return localAppItemList;
    }

    /**
     * Returns "" when the path is null or the archive cannot be parsed, so callers never receive
     * null.
     */
    public static String getPackageName(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        if (apkPath != null) {
            PackageInfo packageInfo = pm.getPackageArchiveInfo(StringVerifyUtils.verifyNonNullString(apkPath),
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                return packageInfo.packageName;
            }
        }
        return "";
    }


    /**
     * 获取apk图标
     */
    public static Drawable getApkIcon(Context context, String apkPath) {

        // Returns null when there is no context or package manager, when the archive cannot be
        // parsed, or when icon loading throws.
        if (context == null) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return null;
        }
        Drawable bm = null;
        PackageInfo pkgInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            /* 指向apk文件路径以加载图标 */
            appInfo.sourceDir = apkPath;
            // Both source paths are pointed at the archive so loadIcon takes the icon from the
            // APK's own resources.
            appInfo.publicSourceDir = apkPath;
            try {
                bm = appInfo.loadIcon(packageManager);
            } catch (Exception e) {
                LogUtils.d(TAG, e.getMessage());
            }
        }
        return bm;
    }
}
