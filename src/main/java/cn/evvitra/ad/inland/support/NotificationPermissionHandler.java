/*
 * Adds a special case for the notification listener permission to the general permission handling:
 * it counts as granted when notifications are enabled, it is never offered as a runtime request,
 * and its intent is the notification settings intent from NotificationPermissionUtils. Every other
 * permission falls through to the parent behaviour unchanged.
 */
package cn.evvitra.ad.inland.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationPermissionHandler extends PermissionHandler {

    @Override
    public boolean checkPermission(Context context, String permission) {
        if (!PermissionUtils.isSamePermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return super.checkPermission(context, permission);
        } else {
            return NotificationPermissionUtils.isNotificationEnabled(context);
        }
    }

    @Override
    public boolean canRequestPermission(Activity activity, String permission) {
        if (!PermissionUtils.isSamePermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return super.canRequestPermission(activity, permission);
        } else {
            return false;
        }
    }

    @Override
    public Intent getPermissionIntent(Context context, String permission) {
        if (!PermissionUtils.isSamePermission(permission, "android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")) {
            return super.getPermissionIntent(context, permission);
        } else {
            return NotificationPermissionUtils.notificationSettingsIntent(context);
        }
    }
}
