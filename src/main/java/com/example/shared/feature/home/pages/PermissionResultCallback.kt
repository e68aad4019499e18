/*
 * Handles the outcome of a permission request. When it is granted, it sends HomeEvent.OnScan
 * through onClick and then reports an analytics event. When it is denied, it shows a toast and
 * sends no event.
 */
package com.example.shared.feature.home.pages

import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PermissionCallback

/**
 * 权限结果回调 - 处理相机权限回调
 */
class PermissionResultCallback(
    private val onClick: (Event) -> Unit
) : PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            // 权限已授予，导航到扫码页面
            onClick(HomeEvent.OnScan)
            // The report is sent only on the granted path, after the navigation event has been
            // passed to onClick.
            DataReport.event(
                "3E54023342",
                mapOf<String, String>(
                    "position" to "扫码",
                    "source" to "影视投屏",
                )
            )
        } else {
            // 权限被拒绝
            KMPToastUtils.showToast("需要相机权限才能使用扫码功能")
        }
    }
}
