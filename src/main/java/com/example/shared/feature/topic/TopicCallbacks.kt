/*
 * Bundles the topic screen's event handlers into one value; @Immutable lets Compose treat it as
 * stable when comparing across recompositions.
 */
package com.example.shared.feature.topic

import androidx.compose.runtime.Immutable
import com.example.shared.feature.topic.domain.TopicBean

@Immutable
internal data class TopicCallbacks(
    val onFilterChanged: (String, String, String) -> Unit,
    val onResetSelections: () -> Unit,
    val onCardClick: (TopicBean) -> Unit,
    val onBackClick: () -> Unit,
    val onRefreshRetry: () -> Unit,
)
