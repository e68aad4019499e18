/*
 * Holds fixed composable lambdas for confirm, cancel and logout-title text, created once so every
 * use passes the same instance.
 */
package com.example.shared.feature.baiduDisk.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsBaiduDiskHomeScreen {
  /**
   * The RowScope receiver lets this fill a Material3 button's row content slot.
   */
  public val confirmButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "确认")
  }

  public val logoutConfirmTitle: @Composable () -> Unit = {
    Text(text = "确认退出登录")
  }

  public val cancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
  }
}
