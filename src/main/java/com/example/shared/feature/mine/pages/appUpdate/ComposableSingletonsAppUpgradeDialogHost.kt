/*
 * Holds the composable lambdas for the upgrade dialogs' button labels and empty title and text
 * slots. They are vals on a singleton object, so the same lambda instance is passed each time.
 */
package com.example.shared.feature.mine.pages.appUpdate

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

public object ComposableSingletonsAppUpgradeDialogHost {
  /**
   * The RowScope receiver matches the content slot of Material3 buttons. Labels come in pairs: a
   * plain grey 16sp one and a bold one in a second colour.
   */
  internal val laterButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = "暂不更新", color = Color(0xFF333333), fontSize = 16.sp,
    )
  }

  internal val updateNowButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = "立即更新", color = Color(0xFFFF1D28), fontSize = 16.sp, fontWeight = FontWeight.Bold,
    )
  }

  /**
   * An empty lambda fills a slot with nothing visible instead of passing null.
   */
  internal val updateDialogEmptyTitle: @Composable () -> Unit = { }

  internal val updateDialogEmptyText: @Composable () -> Unit = { }

  internal val cancelButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = "取消", color = Color(0xFF333333), fontSize = 16.sp,
    )
  }

  internal val goToSettingsButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = "去设置", color = Color(0xFFFF1D28), fontSize = 16.sp, fontWeight = FontWeight.Bold,
    )
  }

  internal val permissionDialogEmptyTitle: @Composable () -> Unit = { }

  internal val permissionDialogEmptyText: @Composable () -> Unit = { }

  /**
   * This cancel label is 14sp, smaller than the 16sp of the other labels.
   */
  internal val cancelUpdateButtonText: @Composable RowScope.() -> Unit = {
    Text(
      text = "取消更新", color = Color(0xFF333333), fontSize = 14.sp,
    )
  }

  internal val progressDialogEmptyTitle: @Composable () -> Unit = { }

  internal val progressDialogEmptyText: @Composable () -> Unit = { }
}
