/*
 * Renders one tool-grid cell: it looks up the item by index, maps its style to a report position
 * label, sends an exposure event and draws GridFunctionItem wired to onItemClick.
 */
package com.example.shared.feature.tool

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.example.shared.feature.tool.domain.ToolsFunctionData
import com.example.shared.feature.tool.model.ToolsFunction
import com.example.shared.foundation.dataReport.DataReport

/**
 * Holds the list and the callback so the grid can call invoke once per index.
 */
internal class ToolPageItemContent(
    private val items: List<ToolsFunctionData>,
    private val onItemClick: (ToolsFunctionData) -> Unit
) {
    @Composable
    fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must lie within items, otherwise this throws.
        val item = items[index]
        // 构建位置名称：常用功能-功能名称，未知功能为空
        val position = when (item.style) {
            ToolsFunction.SCREENSHOT.value -> "常用功能-截屏"
            ToolsFunction.PhoneMIRRORCAST.value -> "常用功能-手机镜像"
            ToolsFunction.IMAGECAST.value -> "常用功能-图片投屏"
            ToolsFunction.VIDEOCAST.value -> "常用功能-图片/视频投屏"
            ToolsFunction.AUDIOCAST.value -> "常用功能-音乐投屏"
            ToolsFunction.DOCCAST.value -> "常用功能-文档投屏"
            ToolsFunction.TVMANAGE.value -> "常用功能-电视应用管理"
            ToolsFunction.TVCLEAN.value -> "常用功能-清理电视"
            ToolsFunction.REMOTE.value -> "常用功能-远程控制"
            ToolsFunction.BAIDUNETCAST.value -> "常用功能-网盘投屏"
            ToolsFunction.APKCAST.value -> "常用功能-应用推送"

            else -> ""
        }
        // Keyed on Unit, so the report runs once each time this cell enters composition and again
        // if it leaves and re-enters; styles not matched above report an empty position.
        LaunchedEffect(Unit) {
            DataReport.event(
                eventId = "36BFEE1B47",
                params = mapOf(
                    "position" to position,
                    "source" to "首页"
                ),
            )
        }
        GridFunctionItem(item, { onItemClick(item) })
    }

}
