/*
 * Asks the PackageManager for activities that accept ACTION_SEND with a given MIME type and wraps
 * each match in a ShareAppInfo holding its label, package, activity class name, icon resource id
 * and loaded icon. Entries whose package name contains one of three favorite substrings are
 * inserted at the head of the list and all others are appended. Favorites therefore come first,
 * but in the reverse of the order the query returned them.
 */
package com.ralsadex.tcast.snapshot.model;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.ralsadex.ff.component.utils.common.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareAppInfo {
    private static final String TENCENT = "tencent";
    private static final String SINA = "sina";
    private static final String TWITTER = "twitter";

    /**
     * Matching is a case-sensitive substring test on the package name; for example, a package such
     * as "com.tencent.mm" matches TENCENT.
     */
    private static final String[] FAVORITE_LIST = {TENCENT, SINA, TWITTER};

    private String appName;
    private String packageName;
    private String launcherClassName;
    private int iconId;
    private Drawable iconDrawable;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getLauncherClassName() {
        return launcherClassName;
    }

    public void setLauncherClassName(String launcherClassName) {
        this.launcherClassName = launcherClassName;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public static List<ShareAppInfo> getShareAppsInfo(Context context, String mimeType) {
        List<ShareAppInfo> appInfoList = new ArrayList<>();
        List<String> appsNameList = new ArrayList<>();
        Intent shareIntent = new Intent(Intent.ACTION_SEND, null);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType(mimeType);
        PackageManager packageManager = context.getPackageManager();
        // With flags 0 the query is not narrowed further; if no activity matches, the loop does
        // not run and an empty list is returned.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(shareIntent, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            String appName = resolveInfo.loadLabel(packageManager).toString();
            ShareAppInfo appInfo = new ShareAppInfo();
            LogUtils.i("share_dev", "app.getPackageName() = " + appInfo.getPackageName());
            appInfo.setAppName(resolveInfo.loadLabel(packageManager).toString());
            appInfo.setPackageName(resolveInfo.activityInfo.packageName);
            appInfo.setLauncherClassName(resolveInfo.activityInfo.name);
            appInfo.setIconId(resolveInfo.getIconResource());
            appInfo.setIconDrawable(resolveInfo.loadIcon(packageManager));

            // favorite share apps go to the front of the list
            if (isInFavoriteList(appInfo)) {
                // Inserting at index 0 reverses the favorites: if favorites A and then B are
                // found, the list ends as [B, A, others in query order].
                appInfoList.add(0, appInfo);
            } else {
                appInfoList.add(appInfo);
            }
        }
        return appInfoList;
    }

    /**
     * Returns false for a null entry or a null package name, so such entries are appended rather
     * than promoted.
     */
    private static boolean isInFavoriteList(ShareAppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }

        String packageName = appInfo.getPackageName();
        if (packageName == null) {
            return false;
        }

        for (String favoriteAppName : FAVORITE_LIST) {
            if (packageName.contains(favoriteAppName)) {
                return true;
            }
        }

        return false;
    }
}
