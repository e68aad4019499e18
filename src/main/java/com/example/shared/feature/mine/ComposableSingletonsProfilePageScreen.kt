/*
 * Three top-level composable lambdas supply fixed Chinese labels; each is built once, so every
 * composition reuses the same instance.
 */
package com.example.shared.feature.mine

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@JvmField
internal val confirmButtonText: @Composable RowScope.() -> Unit = { Text(text = "确认") }

@JvmField
internal val cancelButtonText: @Composable RowScope.() -> Unit = { Text(text = "取消") }

@JvmField
internal val clearCacheTitle: @Composable () -> Unit = { Text(text = "确认清理缓存") }
