package com.example.shared.feature.toolMedia.document

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import org.jetbrains.compose.resources.stringResource
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcastGotoSetting

/**
 * RowScope receivers let these lambdas be passed directly as button content.
 */
private val gotoSettingButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.tcastGotoSetting),
        fontSize = 14.sp
    )
}

private val confirmButtonText: @Composable RowScope.() -> Unit = {
    Text("确认")
}

private val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text("取消")
}

/**
 * No RowScope receiver, so these fit plain () -> Unit slots such as dialog text.
 */
private val noPermissionText: @Composable () -> Unit = {
    Text("没有访问权限")
}

private val changeInSettingsText: @Composable () -> Unit = {
    Text("请在系统设置中进行更改")
}
