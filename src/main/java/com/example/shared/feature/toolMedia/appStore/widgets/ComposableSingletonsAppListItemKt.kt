/*
 * Holds a shared empty composable lambda, usable as a do-nothing trailing slot.
 */
package com.example.shared.feature.toolMedia.appStore.widgets

import androidx.compose.runtime.Composable

public object ComposableSingletonsAppListItemKt {
  internal val emptyTrailing: @Composable () -> Unit = {
  }

}
