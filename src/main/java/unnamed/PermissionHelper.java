package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

/**
 * Provide a useful method to request permissions.
 *
 */

public class PermissionHelper {

    /**
     * @param object the target object.
     * @return the context of the target.
     */
    static Context getContext(Object object) {
        // An Activity is its own context. A fragment returns its host activity, which is null when
        // the fragment is detached.
        if (object instanceof Activity) {
            return (Activity) object;
        }
        if (object instanceof Fragment) {
            return ((Fragment) object).getActivity();
        }
        if (object instanceof android.app.Fragment) {
            return ((android.app.Fragment) object).getActivity();
        }
        // Any other target type is rejected.
        throw new IllegalArgumentException("The " + object.getClass().getName() + " is not support.");
    }

    /**
     * @param object      the target of request permissions.
     * @param permissions the permissions you want to request.
     * @return {@code true} if a rationale should be shown for any of the permissions.
     */
    static boolean shouldShowRationale(Object object, String... permissions) {
        // Below Android 6, a rationale is never needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                boolean rationale = false;
                if (object instanceof Activity)
                    rationale = ActivityCompat.shouldShowRequestPermissionRationale((Activity) object, permission);
                if (object instanceof Fragment)
                    rationale = (((Fragment) object).shouldShowRequestPermissionRationale(permission));
                if (object instanceof android.app.Fragment) {
                    rationale = ((android.app.Fragment) object).shouldShowRequestPermissionRationale(permission);
                }
                // Returns true as soon as any one permission needs a rationale.
                if (rationale)
                    return true;
            }
        }
        return false;
    }
}
