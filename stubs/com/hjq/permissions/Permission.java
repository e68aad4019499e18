// Stand-in for XXPermissions (com.github.getActivity:XXPermissions, not served here): the permission names
// the app asks for, as the platform spells them.
package com.hjq.permissions;

public final class Permission {
    public static final String ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private Permission() {
    }
}
