/*
 * Handles the camera permission answer for scanning. When granted, it sends HomeEvent.OnScan
 * through onClick and then reports the scan event. When denied, it only shows a toast saying that
 * camera permission is needed to scan.
 */
package com.example.shared.feature.tool

import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KMPToastUtils
import com.example.shared.navigraph.event.Event
import com.example.shared.platform.PermissionCallback

internal class ToolPageScreenPermissionCallback(private val onClick: (Event) -> Unit) :
    PermissionCallback {
    override fun onPermissionResult(granted: Boolean) {
        if (granted) {
            onClick(HomeEvent.OnScan)
            DataReport.event(
                eventId = "3E54023342",
                params = mapOf(
                    "position" to "扫码",
                    "source" to "首页"
                )
            )
        } else {
            KMPToastUtils.showToast("需要相机权限才能使用扫码功能")
        }
    }

}
