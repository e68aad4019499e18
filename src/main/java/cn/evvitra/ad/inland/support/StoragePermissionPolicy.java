/*
 * Adjusts grant and rationale checks for media location, background location and activity
 * recognition, and leaves every other permission to the superclass. On older OS versions these
 * permissions are either treated as granted or judged by an older permission they depend on.
 * hasStorageReadAccess chooses the storage permission by both OS version and target SDK. That
 * choice is part of deciding media location on Android 10 and later.
 */
package cn.evvitra.ad.inland.support;

import android.app.Activity;
import android.content.Context;

public abstract class StoragePermissionPolicy extends BasePermissionChecker {
    @Override
    public boolean hasPermission(Context context, String permission) {
        if (PermissionUtils.isSame(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
            // Before the Android 6 check passes, media location counts as granted.
            if (!DeviceVersion.isAndroid6()) {
                return true;
            }
            if (!DeviceVersion.isAndroid10()) {
                // From Android 6 up to 10, media location is judged solely by
                // READ_EXTERNAL_STORAGE.
                return PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE");
            }
            // From Android 10, media location needs storage read access as well as its own grant.
            return hasStorageReadAccess(context) && PermissionUtils.isGranted(context, "android.permission.ACCESS_MEDIA_LOCATION");
        }
        if (PermissionUtils.isSame(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (!DeviceVersion.isAndroid6()) {
                return true;
            }
            if (!DeviceVersion.isAndroid10()) {
                // Before Android 10, background location follows ACCESS_FINE_LOCATION.
                return PermissionUtils.isGranted(context, "android.permission.ACCESS_FINE_LOCATION");
            }
            return PermissionUtils.isGranted(context, permission);
        }
        if (PermissionUtils.isSame(permission, "android.permission.ACTIVITY_RECOGNITION")) {
            if (!DeviceVersion.isAndroid10()) {
                // Activity recognition counts as granted below Android 10.
                return true;
            }
            return PermissionUtils.isGranted(context, permission);
        }
        return super.hasPermission(context, permission);
    }

    @Override
    public boolean shouldShowRationale(Activity activity, String permission) {
        if (PermissionUtils.isSame(permission, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            if (!DeviceVersion.isAndroid6()) {
                return false;
            }
            if (!DeviceVersion.isAndroid10()) {
                // Returns true only when fine location is neither granted nor flagged as needing a
                // rationale. For example, if fine location is already granted, the result is
                // false.
                return (PermissionUtils.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION") || PermissionUtils.isRationaleNeeded(activity, "android.permission.ACCESS_FINE_LOCATION")) ? false : true;
            }
            // On Android 10 and later, a missing fine-location grant decides the answer. Only once
            // it is granted does the background permission's own state matter.
            if (!PermissionUtils.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                return !PermissionUtils.isRationaleNeeded(activity, "android.permission.ACCESS_FINE_LOCATION");
            }
            return (PermissionUtils.isGranted(activity, permission) || PermissionUtils.isRationaleNeeded(activity, permission)) ? false : true;
        }
        if (PermissionUtils.isSame(permission, "android.permission.ACCESS_MEDIA_LOCATION")) {
            if (!DeviceVersion.isAndroid6()) {
                return false;
            }
            if (!DeviceVersion.isAndroid10()) {
                return (PermissionUtils.isGranted(activity, "android.permission.READ_EXTERNAL_STORAGE") || PermissionUtils.isRationaleNeeded(activity, "android.permission.READ_EXTERNAL_STORAGE")) ? false : true;
            }
            // Without storage read access, the result is false whatever the media-location state.
            return hasStorageReadAccess(activity) && !PermissionUtils.isGranted(activity, permission) && !PermissionUtils.isRationaleNeeded(activity, permission);
        }
        if (PermissionUtils.isSame(permission, "android.permission.ACTIVITY_RECOGNITION")) {
            if (!DeviceVersion.isAndroid10()) {
                return false;
            }
            return (PermissionUtils.isGranted(activity, permission) || PermissionUtils.isRationaleNeeded(activity, permission)) ? false : true;
        }
        return super.shouldShowRationale(activity, permission);
    }

    public final boolean hasStorageReadAccess(Context context) {
        // Example: an Android 13 device running an app whose target SDK is 32 skips this branch
        // and falls to the Android 11 branch, so READ_EXTERNAL_STORAGE decides.
        if (DeviceVersion.isAndroid13() && DeviceVersion.getTargetSdkVersion(context) >= 33) {
            // MANAGE_EXTERNAL_STORAGE is not one of the three special cases, so hasPermission
            // passes it to the superclass and never comes back here.
            return PermissionUtils.isGranted(context, "android.permission.READ_MEDIA_IMAGES") || hasPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        }
        if (DeviceVersion.isAndroid11() && DeviceVersion.getTargetSdkVersion(context) >= 30) {
            return PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE") || hasPermission(context, "android.permission.MANAGE_EXTERNAL_STORAGE");
        }
        return PermissionUtils.isGranted(context, "android.permission.READ_EXTERNAL_STORAGE");
    }
}
