/*
 * Fluent builder that collects permissions and a request code for an Activity or Fragment target,
 * then requests them. Below Android M it reads each permission's state from PackageManager and
 * hands the results straight to the target's result handler. From M on it keeps only the denied
 * permissions and requests those, after a rationale when a handler is set and one should be shown.
 * If none are denied, it reports all as granted. permissions must be set before request().
 * deniedPermissions is shared between request() and rationaleCallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * to build the parameter of permissions and start request.
 */

public class PermissionBuilderImpl implements PermissionBuilder {

    private Object target;
    private int requestCode;
    private String[] permissions;
    private RationaleHandler rationaleHandler;

    /**
     * Rejects null at once; an unsupported target type is only caught later, when getContext
     * throws.
     */
    PermissionBuilderImpl(Object object) {
        if (object == null)
            throw new IllegalArgumentException("The object can not be null.");
        else
            this.target = object;
    }

    @Override
    @NonNull
    public PermissionBuilder permissions(String... permissions) {
        // Only a null array is rejected; an empty one passes, and request() then dispatches an
        // empty result.
        if (permissions == null) {
            throw new IllegalArgumentException("The permissions can not be null.");
        } else {
            this.permissions = permissions;
        }
        return this;
    }

    @Override
    @NonNull
    public PermissionBuilder requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    public void request() {
        // Before M, permissions are granted at install time, so their current state is the result
        // and no dialog appears.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Context context = PermissionHelper.getContext(target);
            int[] grantResults = new int[permissions.length];
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            final int permissionCount = permissions.length;
            for (int i = 0; i < permissionCount; i++) {
                grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
            }

            dispatchResult(target, requestCode, permissions, grantResults);
        } else {
            // Kept in the field so rationaleCallback.proceed can request the same set later, after
            // the handler responds.
            deniedPermissions = filterDenied(target, permissions);
            if (deniedPermissions.length > 0) {
                // let the handler explain the request first when a rationale should be shown,
                // otherwise request the denied permissions directly.
                if (PermissionHelper.shouldShowRationale(target, deniedPermissions) && rationaleHandler != null) {
                    rationaleHandler.handleRationale(requestCode, rationaleCallback);
                } else {
                    rationaleCallback.proceed();
                }
            } else {
                // Nothing is denied, so every requested permission is reported as granted without
                // asking the system.
                int[] grantResults = new int[permissions.length];
                for (int i = 0, size = permissions.length; i < size; i++) {
                    grantResults[i] = PackageManager.PERMISSION_GRANTED;
                }
                dispatchResult(target, requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * to filter denied permissions from request.
     *
     * @param object      the target of request permission.
     * @param permissions the permission want to request.
     * @return the denied permission array of request.
     */
    private static String[] filterDenied(Object object, String... permissions) {
        Context context = PermissionHelper.getContext(object);
        List<String> deniedList = new ArrayList<>(1);
        for (String permission : permissions) {
            if (!PermissionUtils.hasPermissions(context, permission))
                deniedList.add(permission);
        }

        String[] deniedArray = new String[deniedList.size()];
        deniedList.toArray(deniedArray);

        return deniedArray;
    }

    /**
     * Requests the permissions held in deniedPermissions when proceed runs, so a later request()
     * call replaces the set it uses.
     */
    private RationaleCallback rationaleCallback = new RationaleCallback() {
        @Override
        public void proceed() {
            // request the denied permissions
            requestPermissions(target, requestCode, deniedPermissions);
        }
    };

    private String[] deniedPermissions;

    @TargetApi(value = Build.VERSION_CODES.M)
    private static void requestPermissions(Object object, int requestCode, String... permissions) {
        // Other target types fall through; getContext has already thrown for them during
        // filterDenied.
        if (object instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) object, permissions, requestCode);
        } else if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(permissions, requestCode);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).requestPermissions(permissions, requestCode);
        }
    }

    @TargetApi(value = Build.VERSION_CODES.M)
    private static void dispatchResult(Object object, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Calls the target's result handler directly, as if the system had answered. On an
        // Activity below M, only targets that implement
        // ActivityCompat.OnRequestPermissionsResultCallback receive the result.
        if (object instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                ((Activity) object).onRequestPermissionsResult(requestCode, permissions, grantResults);
            else {
                if (object instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                    ((ActivityCompat.OnRequestPermissionsResultCallback) object).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }
        } else if (object instanceof Fragment) {
            ((Fragment) object).onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (object instanceof android.app.Fragment) {
            ((android.app.Fragment) object).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
