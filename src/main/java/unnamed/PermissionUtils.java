package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/*
* Entry point for requesting runtime permissions and splitting the result
* into granted and denied permissions.
*/
public class PermissionUtils {

    /**
     * Judge whether the permissions of the application are granted or not.
     *
     * @param context     the instance of context.
     * @param permissions the permissions to check.
     * @return {@code true} if every permissions are granted or {@code false}
     */
    public static boolean hasPermissions(@NonNull Context context, @NonNull String... permissions) {
        // Below Android 6, every permission counts as granted. An empty list also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED)
                    return false;
            }
        }
        return true;
    }

    @NonNull
    public static PermissionBuilder with(@NonNull Activity activity) {
        return new PermissionBuilderImpl(activity);
    }

    @NonNull
    public static PermissionBuilder with(@NonNull Fragment fragment) {
        return new PermissionBuilderImpl(fragment);
    }

    public static void handleResult(int requestCode, @NonNull String[] permissions,
                                    int[] grantResults, @NonNull PermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();

        // grantResults must be at least as long as permissions.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }

        // Exactly one callback fires. onGranted fires only when nothing was denied; otherwise
        // onDenied receives just the denied permissions. Empty input counts as granted.
        if (denied.isEmpty()) {
            callback.onGranted(requestCode, granted);
        } else {
            callback.onDenied(requestCode, denied);
        }
    }
}
