package com.ralsadex.tcast.util.permission;

import android.content.Context;

/**
 * One implementation is chosen per ROM; each method returns true when the permission counts as
 * granted.
 */
public interface PermissionAdapter {

    /**
     * 检测DrawOverlays权限
     * @param context
     * @return
     */
    boolean checkDraOverlaysPermission(Context context);

    /**
     * 检测自启动权限
     * @param context
     * @return
     */
    boolean checkAutoStartPermission(Context context);

    /**
     * 检测后台启动Activity权限
     * @param context
     * @return
     */
    boolean checkBackgroundStartActivityPermission(Context context);
}
