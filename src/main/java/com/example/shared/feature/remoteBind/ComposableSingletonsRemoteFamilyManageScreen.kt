/*
 * Holds text lambdas for a family-manage screen's dialog. The confirm and cancel labels fit row
 * slots, and the medium-weight text fills a non-row slot.
 */
package com.example.shared.feature.remoteBind

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

object ComposableSingletonsRemoteFamilyManageScreen {
    /**
     * 0xFFFF4D4F is a different red from the bind screen's 0xFFFF1D28, because each file sets its
     * own colors.
     */
    @JvmField val confirmButtonText: @Composable RowScope.() -> Unit = { Text(text = "确定", color = Color(0xFFFF4D4F)) }

    @JvmField val cancelButtonText: @Composable RowScope.() -> Unit = { Text(text = "取消", color = Color(0xFF666666)) }

    @JvmField val removeMemberText: @Composable () -> Unit = { Text(text = "移除成员", fontWeight = FontWeight.Medium) }
}
