/*
 * Reacts to a permission request's result: a grant emits the add-by-scan event through onClick,
 * while a denial only shows a toast saying the permission is needed.
 */
package com.example.shared.feature.remoteBind

import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PermissionCallback

class ScanPermissionCallback(
    private val onClick: (Event) -> Unit,
) : PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            onClick(RemoteBindEvent.RemoteAddScan)
        } else {
            KMPToastUtils.showToast("需要相机权限才能使用扫码绑定功能")
        }
    }
}
