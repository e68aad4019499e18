/*
 * Describes one app that can receive a shared item and builds the list of such apps.
 * getShareAppsInfo asks the PackageManager for the activities that handle ACTION_SEND with the
 * given MIME type. It wraps each one in a ShareAppInfo holding its label, package, activity class
 * and icon, and uses isInFavoriteList to move favored packages to the front. The package and
 * activity class names later form the ComponentName that launches the chosen target.
 */
package com.ralsadex.tcast.snapshot;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ShareAppInfo {
    private String appName;
    private String packageName;
    private String launcherClassName;

    private int iconId;
    private Drawable iconDrawable;

    private static final String TENCENT  = "tencent";
    private static final String SINA  = "sina";
    private static final String FACEBOOK  = "facebook";
    private static final String TWITTER  = "twitter";

    /**
     * Entries are matched as substrings of the package name, not as whole names, so any package
     * containing one of them counts as a favorite.
     */
    private static final String[] FAVORITE_LIST = {TENCENT, SINA, FACEBOOK,TWITTER};

    public ShareAppInfo(){
    }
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

    /**
     * 获取可以分享的应用列表
     * @param ctx
     * @param mimeType
     * @return
     */
    public static List<ShareAppInfo> getShareAppsInfo(Context ctx, String mimeType){
    	List<ShareAppInfo> list = new  ArrayList<ShareAppInfo>();

        // A null data Uri plus setType makes the query match only on action, default category and
        // this MIME type.
        Intent intent = new Intent(Intent.ACTION_SEND,null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setType(mimeType);
        PackageManager pkgManager=ctx.getPackageManager();
        List<ResolveInfo> applist = pkgManager.queryIntentActivities(intent, 0);
        ShareAppInfo appInfo = null;
        String label = null;
        for(ResolveInfo info : applist){
        	// Entries without a label are skipped; the label is loaded a second time below for its
        	// text.
        	if(info == null || info.loadLabel(pkgManager) == null){
        		continue;
        	}

        	label = info.loadLabel(pkgManager).toString();

        	appInfo = new ShareAppInfo();
        	appInfo.setAppName(label);
        	appInfo.setPackageName(info.activityInfo.packageName);
        	appInfo.setLauncherClassName(info.activityInfo.name);
        	appInfo.setIconId(info.getIconResource());
        	appInfo.setIconDrawable(info.loadIcon(pkgManager));
        	if (isInFavoriteList(appInfo)){
        		// Inserting at index 0 puts each later favorite ahead of earlier ones: query order
        		// A, F1, B, F2 gives F2, F1, A, B.
        		list.add(0, appInfo);
        	} else {
        		list.add(appInfo);
        	}
        }

        return list;
    }

	/**
	 * Returns false for a null info or a null package name; otherwise returns true on the first
	 * FAVORITE_LIST entry found inside the package name.
	 */
	private static boolean isInFavoriteList(ShareAppInfo info) {
    	if (info == null) {
    		return false;
    	}

		String pkgName = info.getPackageName();
		if (pkgName == null) {
			return false;
		}
		for(String favorite : FAVORITE_LIST) {
			if (pkgName.contains(favorite)) {
				return true;
			}
		}

		return false;
	}

}
