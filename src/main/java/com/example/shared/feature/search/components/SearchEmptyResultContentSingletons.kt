/*
 * Keeps the lambda in an object so every list item that uses it gets the same instance, showing
 * the TV section heading above its empty placeholder.
 */
package com.example.shared.feature.search.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// 无结果时的 TV 影视资源分区：标题加空态。
internal object SearchEmptyResultContentSingletons {
  val emptyTvResourceItem: @Composable LazyItemScope.() -> Unit = {
    SearchSectionTitle("TV影视资源")
    EmptyTvResourceState()
  }
}
