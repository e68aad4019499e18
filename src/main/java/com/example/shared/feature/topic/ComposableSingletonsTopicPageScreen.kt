/*
 * Holds composable lambdas as fields of one object, so every use shares the same lambda instances
 * rather than building new ones; the two grid-item lambdas only delegate to LoadingRow and
 * BottomTip.
 */
package com.example.shared.feature.topic

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Shared composable content used by the topic page screen.
internal object ComposableSingletonsTopicPageScreen {
  val endOfListTipContent: @Composable () -> Unit = {
    Text(text = "— 已到底 —", color = Color(0xFF999999))
  }

  /**
   * Emits three children with no container of its own, so the caller's layout arranges them; width
   * gives the Spacer a 12 dp gap only horizontally.
   */
  val loadingRowContent: @Composable () -> Unit = {
    CircularProgressIndicator()
    Spacer(Modifier.width(12.dp))
    Text(text = "加载中…", color = Color(0xFF666666))
  }

  /**
   * The LazyGridItemScope receiver lets this be passed directly as a grid item's content.
   */
  val loadingRowItem: @Composable LazyGridItemScope.() -> Unit = { LoadingRow() }

  val bottomTipItem: @Composable LazyGridItemScope.() -> Unit = { BottomTip() }

  /**
   * The RowScope receiver fits row-scoped content slots.
   */
  val refreshButtonLabel: @Composable (RowScope.() -> Unit) = { Text(text = "刷新") }
}
