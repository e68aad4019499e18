package unnamed;

import java.util.List;

/**
 * to handle the result of request permission.
 */

public interface PermissionCallback {
    /**
     * @param requestCode the request code to request permissions.
     * @param permissions the list of permissions that granted.
     */
    void onGranted(int requestCode, List<String> permissions);

    /**
     * @param requestCode the request code to request permissions.
     * @param permissions the list of permissions that denied.
     */
    void onDenied(int requestCode, List<String> permissions);
}
