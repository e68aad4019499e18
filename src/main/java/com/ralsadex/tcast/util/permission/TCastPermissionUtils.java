/*
 * Picks one permission adapter when the class loads, by testing the device in a fixed order: MIUI
 * first, then Vivo, then Letv, else the generic adapter. The three public static checks forward to
 * that shared adapter, so callers never choose a vendor themselves. mPermissions groups the
 * storage, location and phone-state runtime permissions in one array. getAllOPSField is a logging
 * helper that dumps the static fields of the AppOps service class.
 */
package com.ralsadex.tcast.util.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.ralsadex.tcast.util.permission.adapter.Letv;
import com.ralsadex.tcast.util.permission.adapter.NormalAdapter;
import com.ralsadex.tcast.util.permission.adapter.Vivo;
import com.ralsadex.tcast.util.permission.adapter.XiaoMi;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class TCastPermissionUtils {

    public static final String[] mPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
    };

    private static PermissionAdapter adapter;
    static {
        // The first matching test wins, so a device that passes more than one vendor test gets the
        // adapter tested earliest.
        if (XiaoMi.isMIUI()) {
            adapter = new XiaoMi();
        } else if (Vivo.isVivo()) {
            adapter = new Vivo();
        } else if (Letv.isLetv()) {
            adapter = new Letv();
        } else {
            adapter = new NormalAdapter();
        }
    }

    private static final String TAG = "TCastPermission";

    /**
     * 检测DrawOverlays权限
     * @param context
     * @return
     */
    public static boolean checkDraOverlaysPermission(Context context) {
        // A missing adapter is treated as permission granted; the same fallback is used by the
        // other two checks.
        return adapter != null ? adapter.checkDraOverlaysPermission(context) : true;
    }

    /**
     * 检测后台启动Activity权限
     * @param context
     * @return
     */
    public static boolean checkBackgroundStartActivityPermission(Context context) {
        return adapter != null ? adapter.checkBackgroundStartActivityPermission(context) : true;
    }

    /**
     * 检测自启动权限
     * @param context
     * @return
     */
    public static boolean checkAutoStartPermission(Context context) {
        return adapter != null ? adapter.checkAutoStartPermission(context) : true;
    }

    /**
     * Below KitKat it does nothing. Otherwise it reflects over the runtime class of the AppOps
     * service and logs the name and value of each static field. Instance fields are skipped
     * because field.get(null) can only read statics.
     */
    static void getAllOPSField(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            Field[] Fields = appOpsManager.getClass().getDeclaredFields();
            for (Field field : Fields) {
                if (Modifier.isStatic(field.getModifiers())) {
                    // Makes private constants readable so their values can be logged.
                    field.setAccessible(true);
                    Log.d(TAG, "fileName : " + field.getName());
                    try {
                        Log.d(TAG, "fileValue : " + field.get(null));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
