/*
 * Default adapter: the overlay check is delegated to DrawOverlaysUtil, while the auto-start and
 * background-activity checks always report granted. The vendor adapters extend it and override
 * only what differs.
 */
package com.ralsadex.tcast.util.permission.adapter;

import android.content.Context;

import com.ralsadex.tcast.util.drawoverlayspermission.DrawOverlaysUtil;
import com.ralsadex.tcast.util.permission.PermissionAdapter;

public class NormalAdapter implements PermissionAdapter {

    @Override
    public boolean checkDraOverlaysPermission(Context context) {
        return DrawOverlaysUtil.checkPermission(context);
    }

    @Override
    public boolean checkAutoStartPermission(Context context) {
        return true;
    }

    @Override
    public boolean checkBackgroundStartActivityPermission(Context context) {
        return true;
    }
}
