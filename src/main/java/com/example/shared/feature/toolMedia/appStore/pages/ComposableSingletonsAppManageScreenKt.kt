/*
 * Holds fixed composable lambdas for the app manage screen: an empty block and the label and
 * message texts of the uninstall confirmation dialog.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

public object ComposableSingletonsAppManageScreenKt {
  /**
   * Draws nothing and fills a required composable slot.
   */
  internal val emptyContent: @Composable () -> Unit = {
  }


  // 卸载确认对话框的确认按钮文字
  internal val confirmButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "确定", color = Color(0xFFF03D37))
  }


  // 卸载确认对话框的取消按钮文字
  internal val cancelButtonLabel: @Composable RowScope.() -> Unit = {
    Text(text = "取消")
  }


  /**
   * Body text shown in the uninstall confirmation dialog.
   */
  internal val uninstallConfirmMessage: @Composable () -> Unit = {
    Text(text = "确定要卸载此应用？")
  }

}
