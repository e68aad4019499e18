/*
 * Package-manager helpers that turn an implicit upgrade-service intent into an explicit one and
 * read package version codes. They also decide whether this app can install packages and whether
 * third-party upgrade is supported. Resolution succeeds only when exactly one service matches, and
 * the server package has version ranges that are rejected.
 */
package com.ralsadex.upgrade.sdk.core.util;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;

public class Utils {
	/**
	 * The only package whose version code is checked during resolution.
	 */
	public static final String SERVER_PACKAGE = "com.ralsadex.versionUpdateApp";

    public static boolean checkPermission(Context context, String permission) {
		PackageManager pm = context.getPackageManager();
        // Gives false for an empty permission name or a missing PackageManager, and otherwise
        // compares against PERMISSION_GRANTED for this app's own package.
        return pm != null && !TextUtils.isEmpty(permission) && PackageManager.PERMISSION_GRANTED == pm.checkPermission(permission, context.getPackageName());
    }
	
	public static Intent createExplicitFromImplicitIntent(Context context, Intent implicitIntent) {
		Intent explicitIntent = null;
		if (context != null && implicitIntent != null) {
			List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(implicitIntent, 0);
			// Zero or several matching services leave explicitIntent null.
			if (resolveInfos.size() == 1) {
				ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
				String packageName = serviceInfo.packageName;
				String className = serviceInfo.name;
				if (SERVER_PACKAGE.equals(packageName)) {
					int versionCode = Utils.getVersionCode(context, packageName);
					// Server builds 3800 to 3804 inclusive are refused, so 3802 returns null while
					// 3805 resolves.
					if ((versionCode >= 3800) && (versionCode <= 3804)) {
						return null;
					}
				}
				ComponentName component = new ComponentName(packageName, className);
				// Copies the implicit intent, keeping its action and extras, and pins it to the
				// resolved component.
				explicitIntent = new Intent(implicitIntent);
				explicitIntent.setComponent(component);
			}
		}
		return explicitIntent;
	}
	
	@SuppressWarnings("deprecation")
	public static int getVersionCode(Context context, String packageName) {
		LogUtil.d("getVersionCode is packageName:" + packageName);
		// Stays -1 when the package is not installed.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		LogUtil.d("getVersionCode is versionCode:" + versionCode);
		if (versionCode == -1) {
			LogUtil.d("getVersionCode error,is " + versionCode);
		}
		return versionCode;
	}

    /**
     * Checks only whether the manifest declares the permission, not whether it has been granted.
     */
    public static boolean hasPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            String[] permissions = pi.requestedPermissions;
            if (permissions != null) {
                for (String str : permissions) {
                    if (str.equals(permission)) {
                        return true;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isCanInstallPackage(Context context) {
        boolean installPackage = Utils.checkPermission(context, Manifest.permission.INSTALL_PACKAGES);
        LogUtil.d("isSupportSelfUpdate installPackage = " + installPackage);
        // Before Android O only INSTALL_PACKAGES counts; from O onward, either permission being
        // granted is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean requestPackage = Utils.checkPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES);
            LogUtil.d("isSupportSelfUpdate requestPackage = " + requestPackage);
            if (!installPackage && !requestPackage) {
                // When neither permission is granted, the app must at least declare
                // REQUEST_INSTALL_PACKAGES before asking canRequestPackageInstalls, which reflects
                // the user's per-app setting.
                boolean hasPermission = Utils.hasPermission(context, Manifest.permission.REQUEST_INSTALL_PACKAGES);
                LogUtil.d("isSupportSelfUpdate hasPermission = " + hasPermission);
                boolean requestPackageInstalls = false;
                if (hasPermission) {
                    requestPackageInstalls = context.getPackageManager().canRequestPackageInstalls();
                }
                LogUtil.d("isSupportSelfUpdate  requestPackageInstalls = " + requestPackageInstalls);
                return requestPackageInstalls;
            } else {
                return true;
            }
        } else {
            return installPackage;
        }
    }

    /**
     * 同步阻塞方式判断是否启用第三方升级
     *
     * @return 是否启用第三方升级
     */
    public static boolean isSupportThirdPartyUpgrade() {
          Intent intent = new Intent("com.ralsadex.app.upgrade.service.action");
        // Uses the application held by ApplicationUtils instead of a passed context, and returns
        // false when it is missing.
        if(ApplicationUtils.getApp() == null){
            return false;
        }
        PackageManager pm = ApplicationUtils.getApp().getPackageManager();
        if(pm == null){
            return false;
        }
        List<ResolveInfo> upGradeActivities = pm.queryIntentServices(intent, 0);
        if(upGradeActivities == null){
            return false;
        }
        // Like createExplicitFromImplicitIntent, exactly one matching service is required.
        if (upGradeActivities.size() != 1) {
            LogUtil.d("isSupportThirdPartyUpgrade return false");
            return false;
        }
        String packageName = upGradeActivities.get(0).serviceInfo.packageName;
        LogUtil.d("isSupportThirdPartyUpgrade packageName = " + packageName);
        if (SERVER_PACKAGE.equals(packageName)) {
            int versionCode = Utils.getVersionCode(ApplicationUtils.getApp(), packageName);
            LogUtil.d("isSupportThirdPartyUpgrade versionCode = " + versionCode);
            // The server package needs version 31300 or later; an uninstalled lookup gives -1 and
            // so false, while any other single provider package is accepted.
            return versionCode >= 31300;
        }
        return true;
    }
}
