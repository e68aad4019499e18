package com.example.shared.feature.home.pages

import androidx.compose.runtime.State
import kotlinx.coroutines.flow.FlowCollector

// Requests more data when the collected flag turns true and no load is in progress.
internal class LoadMoreCollector<T>(
    private val isLoadingState: State<Boolean>,
    private val onLoadMoreState: State<() -> Unit>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Both states are read at emit time, so the latest callback runs and a true arriving
        // mid-load is ignored.
        if (value && !isLoadingState.value) onLoadMoreState.value()
    }
}
