/*
 * Adapter for MIUI ROMs that replaces the background-activity check with a reflective
 * AppOpsManager.checkOpNoThrow query for the app's own uid and package.
 */
package com.ralsadex.tcast.util.permission.adapter;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.ralsadex.tcast.util.drawoverlayspermission.rom.RomUtils;

import java.lang.reflect.Method;

public class XiaoMi extends NormalAdapter {


    public static boolean isMIUI() {
        return RomUtils.checkIsMiuiRom();
    }

    @Override
    public boolean checkBackgroundStartActivityPermission(Context context) {
        return checkMiuiBackgroundStartPermission(context);
    }

    public static boolean checkMiuiBackgroundStartPermission(Context context) {
        // Before Android N, no query is made and the permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            final int OP_BACKGROUND_START_ACTIVITY = 10021;
            // Calls the method by reflection because it takes a raw op code rather than a public
            // op name.
            Method method = ops.getClass().getMethod("checkOpNoThrow", new Class[]{int.class, int.class, String.class});
            Integer result = (Integer) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode returns false.
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when reflection fails or the result is null and cannot be unboxed, so any
        // failure reads as denied.
        return false;
    }

}
