/*
 * Launches another installed app through its package's launch intent, and checks whether a package
 * is installed by querying the package manager. Both methods are static and keep no state, and
 * launch failures show a short Toast as well as returning false.
 */
package com.ralsadex.tcast.middleware.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.Toast;

public class AppLauncherTool {

    /**
     * 通过包名打开应用
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否成功打开
     */
    public static boolean openAppByPackage(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Returns null when the package is not installed or has no launchable entry activity,
            // which takes the "not found" branch rather than throwing.
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);

            if (intent != null) {
                context.startActivity(intent);
                return true;
            } else {
                // 未找到可启动的应用
                Toast.makeText(context, "未找到应用", Toast.LENGTH_SHORT).show();
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from the lookup or from startActivity ends here as false plus a Toast
            // carrying the exception's message.
            Toast.makeText(context, "打开失败: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    /**
     * 检查应用是否已安装
     * @param context 上下文
     * @param packageName 应用包名
     * @return 是否已安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 asks only for basic info; the call succeeding is the whole check, and the
            // returned PackageInfo is ignored.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
