/*
 * Handles UI events collected from a flow. ShowToast events show their message through
 * KMPToastUtils, and every other event is ignored.
 */
package com.example.shared.feature.mine.pages.helpfeedback

import com.example.shared.base.viewModel.UiEvent
import com.example.shared.foundation.utils.KMPToastUtils
import kotlinx.coroutines.flow.FlowCollector

private val FeedbackScreenUiEventCollector: FlowCollector<UiEvent> = FlowCollector<UiEvent> {
    if (it is UiEvent.ShowToast) {
        // 使用KMP版本的Toast工具
        KMPToastUtils.showToast(it.message)
    }
}
