package com.example.shared.feature.detail

import androidx.compose.runtime.Composable

/**
 * Every caller shares this single empty lambda instance.
 */
internal object ComposableSingletonsDetailPageScreen {
  // Content slot that intentionally renders nothing
  public val emptyContent: @Composable () -> Unit = {
  }
}
