/*
 * Holds shared text lambdas for a bind screen's dialogs and buttons. The plain () -> Unit lambdas
 * fit title or body slots, and the RowScope extensions fit row-content slots such as button
 * content. Because of @JvmField, Java callers read each lambda as a static field, with no getter.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import cn.evvitra.ad.inland.resources.Res
import cn.evvitra.ad.inland.resources.tcast_remote_cast_bind_device
import org.jetbrains.compose.resources.stringResource

object ComposableSingletonsRemoteBindScreen {
    /**
     * 0xFF333333 is in ARGB order, so the alpha of 0xFF makes this gray fully opaque. A size of
     * 14.sp scales with the user's font-size setting.
     */
    @JvmField val deviceManageTitle: @Composable () -> Unit = { Text(text = "设备管理", color = Color(0xFF333333), fontSize = 14.sp) }

    @JvmField val familyManageTitle: @Composable () -> Unit = { Text(text = "家庭管理", color = Color(0xFF333333), fontSize = 14.sp) }

    @JvmField val leaveFamilyTitle: @Composable () -> Unit = { Text(text = "退出家庭", color = Color(0xFF333333), fontSize = 14.sp) }

    /**
     * Color.Red sets this action apart from the cancel label, which has no color and so takes the
     * surrounding content color.
     */
    @JvmField val confirmLeaveButtonText: @Composable RowScope.() -> Unit = { Text(text = "确认退出", color = Color.Red) }

    @JvmField val cancelDialogButtonText: @Composable RowScope.() -> Unit = { Text(text = "取消") }

    @JvmField val joinFamilyText: @Composable () -> Unit = { Text(text = "加入家庭") }

    @JvmField val joinInvitePrompt: @Composable () -> Unit = { Text(text = "是否接受邀请加入该家庭？") }

    @JvmField val leaveFamilyText: @Composable () -> Unit = { Text(text = "退出家庭") }

    @JvmField val leaveFamilyPrompt: @Composable () -> Unit = { Text(text = "是否退出家庭，退出后将无法使用本家庭的设备") }

    /**
     * remoteCastBindDeviceText repeats the literal 0xFFFF1D28, but the two values are independent,
     * so a change of accent must edit both.
     */
    @JvmField val acceptButtonText: @Composable RowScope.() -> Unit = { Text(text = "接受", color = Color(0xFFFF1D28)) }

    @JvmField val cancelButtonText: @Composable RowScope.() -> Unit = { Text(text = "取消") }

    @JvmField val retryButtonText: @Composable RowScope.() -> Unit = { Text(text = "点击重试", color = Color(0xFF1890FF), fontSize = 14.sp) }

    /**
     * In this object only this label sets a font weight. Its color is not set, so it is inherited.
     */
    @JvmField val reloginButtonText: @Composable RowScope.() -> Unit = { Text(text = "重新登录", fontSize = 15.sp, fontWeight = FontWeight.Medium) }

    /**
     * This label alone comes from a string resource. Every other label here is a fixed literal, so
     * those will not follow localization.
     */
    @JvmField val remoteCastBindDeviceText: @Composable RowScope.() -> Unit = { Text(text = stringResource(Res.string.tcast_remote_cast_bind_device), color = Color(0xFFFF1D28), fontSize = 16.sp) }
}
