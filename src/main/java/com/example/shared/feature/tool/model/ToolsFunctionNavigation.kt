/*
 * Maps a numeric tool code, matched against the ToolsFunction values, to a ToolsNavigationResult
 * for the common-functions buttons, and reports a click event through DataReport before returning
 * a Navigate result. Callers pass the code and a source label, and the object keeps no state, so
 * calls may come in any order. The Baidu disk code is the one case that can return a dialog result
 * instead of navigating. Unmatched codes yield NoOp without any report.
 */
package com.example.shared.feature.tool.model

import com.example.shared.feature.baiduDisk.navigraph.BaiduDiskEvent
import com.example.shared.feature.remoteBind.navigraph.RemoteBindEvent
import com.example.shared.feature.tool.navigraph.ToolEvent
import com.example.shared.foundation.dataReport.DataReport

object ToolsFunctionNavigation {

    /**
     * 根据功能类型返回导航结果。
     *
     * @param style 功能类型
     * @param needBaiduAuth BAIDUNETCAST 场景下是否需要先显示百度授权弹窗
     * @param source 来源页面（数据上报用）
     */
    fun fromStyle(
        style: Int,
        needBaiduAuth: Boolean = false,
        source: String,
    ): ToolsNavigationResult {
        // Codes are compared one by one in an if-else chain, and each matching branch reports
        // first and then returns. For example, style 101 logs position 常用功能-截屏 together with the
        // given source and yields Navigate(ToolEvent.OnScreenShot).
        if (style == ToolsFunction.SCREENSHOT.value) {
            // Every branch builds the same two-key map: position names the button and source is
            // passed through unchanged.
            val eventInfo = mapOf(
                "position" to "常用功能-截屏",
                "source" to source
            )
            // All branches send this same event id, so only the position value tells the buttons
            // apart in the reported data.
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnScreenShot)
        }  else if (style == ToolsFunction.PhoneMIRRORCAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-手机镜像",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnTCastMirror)
        } else if (style == ToolsFunction.IMAGECAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-图片投屏",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnImageListCast)
        } else if (style == ToolsFunction.VIDEOCAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-图片/视频投屏",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnMediaListCast)
        } else if (style == ToolsFunction.AUDIOCAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-音乐投屏",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnAudioListCast)
        } else if (style == ToolsFunction.DOCCAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-文档投屏",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnDocumentListPage)
        } else if (style == ToolsFunction.TVMANAGE.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-电视应用管理",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnAppManage)
        } else if (style == ToolsFunction.TVCLEAN.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-清理电视",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnTVClean)
        } else if (style == ToolsFunction.REMOTE.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-远程控制",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            // This is the only branch that navigates through a RemoteBindEvent rather than a
            // ToolEvent, calling RemoteBind() each time.
            return ToolsNavigationResult.Navigate(RemoteBindEvent.RemoteBind())
        } else if (style == ToolsFunction.BAIDUNETCAST.value) {
            // 检查百度授权
            if (needBaiduAuth) {
                // When authorization is needed, nothing is reported here. The report fires only on
                // the path that goes straight to BaiduDiskEvent.OnBaiduLogin, which is also the
                // path taken when needBaiduAuth keeps its default of false.
                return ToolsNavigationResult.ShowBaiduAuthDialog
            } else {
                val eventInfo = mapOf(
                    "position" to "常用功能-网盘投屏",
                    "source" to source
                )
                DataReport.event("3E54023342", eventInfo)

                return ToolsNavigationResult.Navigate(BaiduDiskEvent.OnBaiduLogin)
            }
        } else if (style == ToolsFunction.APKCAST.value) {
            val eventInfo = mapOf(
                "position" to "常用功能-应用推送",
                "source" to source
            )
            DataReport.event("3E54023342", eventInfo)

            return ToolsNavigationResult.Navigate(ToolEvent.OnAPKPush)
        } else {
            // Any code outside the chain, such as 0 or 999, ends here with no report and no
            // navigation.
            return ToolsNavigationResult.NoOp
        }
    }
}
