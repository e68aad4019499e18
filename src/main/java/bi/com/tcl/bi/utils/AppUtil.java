/*
 * Queries the Android activity and package managers about the running process and about two
 * companion packages. Process checks match the caller's pid against getRunningAppProcesses.
 * Install checks ask PackageManager and, on success, write the found package's versionCode into
 * the shared DataReport.BIVersion field, so whichever install check succeeded last decides that
 * value. Lookup failures are caught and turned into a default result instead of being thrown.
 */
package bi.com.tcl.bi.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import bi.com.tcl.bi.DataReport;

import java.util.List;

public class AppUtil {

    /**
     * 获得当前进程name
     */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A null process list makes this loop throw, and the catch turns that into the empty
            // string, as when no entry has our pid.
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        } catch (Exception | Error e) {
            BILog.e("AppUtil getCurProcessName Error : " + e.getMessage());
        }
        return "";
    }

    /*
    * 是否是主进程
    * */
    public static boolean ifMainProcess(Context context) {
        if (context == null) return false;
        String pkgName = context.getPackageName();
        String processName = null;
        try {
            int pid = android.os.Process.myPid();
            ActivityManager mActivityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                    .getRunningAppProcesses()) {
                // processName stays null until our pid's entry is seen, and from then on every
                // entry re-tests the same name. The result is true only when that name equals the
                // package name, and false when the list ends without a match.
                if (appProcess.pid == pid) {
                    processName = appProcess.processName;
                }
                if (TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(processName) || !pkgName.equals(processName))
                    continue;
                return true;
            }
            return false;
        } catch (Exception e) {
            // 无法获取进程信息时按主进程处理
        }
        return true;
    }

    /**
     * 是否安装BI
     *
     * @param context
     * @return
     */
    public static boolean isInstallBIApk(Context context) {
        PackageManager pm = context.getPackageManager();
        boolean install = false;
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which lands in
            // the catch and leaves install false.
            PackageInfo info = pm.getPackageInfo("com.ralsadex.bi", 0);
            if (info != null) {
                DataReport.BIVersion = info.versionCode;
                install = true;
            }
        } catch (Exception e) {
            BILog.e("isInstallBIApk: false");
        }
        return install;
    }

    /**
     * 是否有TTVS并且提供BI服务
     *
     * @param context
     * @return
     */
    public static boolean isInstallTTVS(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent("com.ralsadex.ttvs.bi.services.START");
            intent.setPackage("com.ralsadex.ttvs");
            // True needs both a service in the package that handles the start action and readable
            // package info. Reading the package info also overwrites DataReport.BIVersion with
            // that package's versionCode.
            List<ResolveInfo> infos = pm.queryIntentServices(intent, 0);
            if (infos != null && infos.size() > 0) {
                if (havaPackageInfo(pm, "com.ralsadex.ttvs")) {
                    return true;
                }
            }
        } catch (Exception e) {
            BILog.e("isInstallTTVS: false");
        }
        return false;
    }

    /**
     * NameNotFoundException is not caught here; it reaches the catch in isInstallTTVS.
     */
    private static boolean havaPackageInfo(PackageManager pm, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo info = pm.getPackageInfo(packageName, 0);
        boolean install = false;
        if (info != null) {
            DataReport.BIVersion = info.versionCode;
            install = true;
        }
        return install;
    }
}
