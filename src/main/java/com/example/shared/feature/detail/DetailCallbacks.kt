package com.example.shared.feature.detail

import androidx.compose.runtime.Immutable
import com.example.shared.feature.detail.domain.TempExistBean
import com.example.shared.feature.detail.domain.VideoResourceBean

/**
 * 内部回调参数包
 */
@Immutable
internal data class DetailCallbacks(
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onToggleFavorite: () -> Unit,
    val onSelectEpisode: (Int) -> Unit,
    val onShareClick: () -> Unit,
    val onDismissShareSheet: () -> Unit,
    val onNavigateToControl: () -> Unit,
    val onSendPlayInfo: (List<VideoResourceBean>, TempExistBean?, Int, Int) -> Unit,
    val onToggleFabVisibility: () -> Unit
)
