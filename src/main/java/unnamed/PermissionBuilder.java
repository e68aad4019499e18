package unnamed;

import androidx.annotation.NonNull;

/**
 * Fluent setup: set permissions and requestCode, then call request(). The outcome arrives via the
 * target's onRequestPermissionsResult.
 */
public interface PermissionBuilder {
    /**
     * @param permissions the permissions that you need to request.
     * @return this builder.
     */
    @NonNull
    PermissionBuilder permissions(String... permissions);

    /**
     * @param requestCode the request code to request permissions.
     * @return this builder.
     */
    @NonNull
    PermissionBuilder requestCode(int requestCode);

    /**
     * Request permissions.
     */
    void request();
}
