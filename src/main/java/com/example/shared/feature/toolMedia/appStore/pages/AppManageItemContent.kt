/*
 * Renders the list row at a given index by taking that app, building an open-on-TV click action
 * and an uninstall trailing action, and passing them to TVAppItem. The two MutableState holders
 * given to this class are handed on to UninstallAppAction.
 */
package com.example.shared.feature.toolMedia.appStore.pages

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.shared.feature.toolMedia.appStore.AppMediaViewModel
import com.example.shared.feature.toolMedia.appStore.bean.TVAppInfo

internal class AppManageItemContent(
    private val items: List<TVAppInfo>,
    private val viewModel: AppMediaViewModel,
    private val uninstallTarget: MutableState<TVAppInfo?>,
    private val showUninstallDialog: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or this throws IndexOutOfBoundsException.
        val info = items[index]
        // Keyed on viewModel and info, so the action is rebuilt only when one of them changes, not
        // on every recomposition.
        val onClick = remember(viewModel, info) {
            OpenAppOnTvAction(viewModel, info)
        }

        val trailing = remember(info) {
            UninstallAppAction(
                appInfo = info,
                uninstallTarget = uninstallTarget,
                showUninstallDialog = showUninstallDialog
            )
        }

        TVAppItem(info = info, onClick = onClick, trailing = trailing)
    }
}
