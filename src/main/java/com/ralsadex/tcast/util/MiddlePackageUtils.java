/*
 * Opens content either in an installed app or, when that app is missing, through a generic view
 * intent. openOrForward checks installation with PackageManager, then hands the URL either to the
 * app's launch intent as its data or to an ACTION_VIEW intent that the system routes to whatever
 * handler is registered. Failures when starting an activity are logged and swallowed, so callers
 * get neither a result nor an exception.
 */
package com.ralsadex.tcast.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralsadex.ff.component.utils.common.LogUtils;

public class MiddlePackageUtils {
    private static final String TAG = "PackageUtils";
    public static final String ALI_EXPRESS_URL = "http://clk.trkmobi.net/call/v2/ad/click?recommend_id=5800003&ads_id=105173859&aff_id=YOUR_AFF_ID&ak_id=YOUR_AK_ID";
    public static final String GAMEZONE_PKG = "com.ralsadex.gamezone";
    public static final String GAMEZONE_URL = "https://play.google.com/store/apps/details?id=com.ralsadex.gamezone&referrer=utm_source%3Dcom.magiconnect.tcast_features_icon";


    public static void openOrForward(Context context, String packageName, String url) {
        if (checkInstalled(context, packageName)) {
            openNewApp(context, packageName, url);
        } else {
            forward(context, url);
        }
    }

    private static boolean checkInstalled(Context mContext, String pkgName) {
        LogUtils.d(TAG, "pkgName = " + pkgName);
        boolean installed = false;

        PackageManager manager = mContext.getPackageManager();
        try {
            // A missing package throws NameNotFoundException rather than returning null, and the
            // catch maps that to not installed.
            PackageInfo info = manager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
            if (info != null) {
                installed = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    private static void openNewApp(Context context, String packageName, String url) {
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
            // An installed package with no launcher activity yields a null intent; then nothing is
            // started and forward is not tried.
            if (launchIntent != null) {
                launchIntent.setData(Uri.parse(url));
                context.startActivity(launchIntent);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

    }

    public static void forward(Context context, String url) {
        try {
            // Uri.parse does not validate the URL; if no installed app handles the resulting
            // ACTION_VIEW, startActivity throws and the catch only logs it.
            Uri webUri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(webUri);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }
}
