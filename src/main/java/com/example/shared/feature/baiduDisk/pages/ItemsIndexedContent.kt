/*
 * Renders one audio file row of a lazy list and decides the tap action from the cast connection
 * state: cast the file with the token, or open the device picker. It also starts loading the next
 * audio page when this row is one of the last five loaded items and more data is available.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import com.example.shared.feature.baiduDisk.domain.BaiduDiskFileCategory
import com.example.shared.feature.baiduDisk.domain.BaiduFileItem
import com.example.shared.feature.baiduDisk.model.BaiduViewModel
import com.example.shared.feature.overlay.OverlayManager
import com.example.shared.foundation.dataReport.DataReport

/**
 * 文件列表项内容。接收 BaiduFileItem 点击后的回调：
 * - 已连接投屏设备：投屏该音频
 * - 未连接：弹出选择设备面板
 * 显示到列表末尾附近且还有更多数据时加载下一页。
 */
@Composable
fun LazyItemScope.ItemsIndexedContent(
    index: Int,
    items: List<Any?>,
    isConnectedDelegate: State<Boolean>,
    overlayManager: OverlayManager,
    viewModel: BaiduViewModel,
    token: String,
    fileListDelegate: State<List<Any?>>,
    hasMoreDelegate: State<Boolean>
) {
    // Throws ClassCastException if the item at this index is not a BaiduFileItem.
    val file = items[index] as BaiduFileItem
    BaiduFileListItem(
        file,
        {

        },
        {
            if (isConnectedDelegate.value) {
                // 已连接投屏设备：投屏该音频
                viewModel.startCastAudio(file, token)
                // The analytics event is sent only in the connected branch, after the cast
                // request.
                DataReport.event(
                    "3JK3K6FJZ2",
                    mapOf("operation" to "点击", "position" to "百度网盘-音乐投屏")
                )
            } else {
                // 底部选取设备作为播放设备
                overlayManager.showDiscoverDeviceSheet()
            }
        }
    )
    // With 40 loaded files, indices 35 to 39 trigger loading. With fewer than 5 files every index
    // qualifies. The check runs on each composition of such a row.
    if (index >= fileListDelegate.value.size - 5 && hasMoreDelegate.value) {
        viewModel.loadFileList(
            BaiduDiskFileCategory.Audio.value,
            token
        )
    }
}
