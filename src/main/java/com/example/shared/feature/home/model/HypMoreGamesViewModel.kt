/*
 * Fetches up to 20 favorite games for the signed-in user through HypSdkManager and publishes them
 * as HypMoreGamesUiState. load() checks its guards, sets isLoading at once, then a viewModelScope
 * coroutine replaces the whole state with the parsed items or an error.
 */
package com.example.shared.feature.home.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.evvitra.ad.inland.support.HypResult
import com.example.shared.feature.home.domain.parseHypMoreGames
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.HypSdkManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class HypMoreGamesViewModel : ViewModel() {
    private val _uiState = MutableStateFlow(HypMoreGamesUiState())
    val uiState: StateFlow<HypMoreGamesUiState> = _uiState.asStateFlow()

    fun load(force: Boolean = false) {
        // While a load is in flight, later calls are dropped, even with force.
        if (_uiState.value.isLoading) return
        // Loaded items are kept unless force is true. Because a failure leaves items empty, the
        // next call retries.
        if (!force && _uiState.value.items.isNotEmpty()) return

        val userId = UserSessionManager.currentUser.value?.userId
            ?: ""
        // A missing or blank user id sets a fixed error message without calling the SDK.
        if (userId.isBlank()) {
            _uiState.value = _uiState.value.copy(isLoading = false, items = emptyList(), errorMessage = "请先登录多屏互动账号")
            return
        }

        // This is set before launch, so a call made before the coroutine finishes hits the
        // isLoading guard.
        _uiState.value = _uiState.value.copy(isLoading = true, errorMessage = null)
        viewModelScope.launch {
            when (val result = HypSdkManager.favoriteGames(userId, FAVORITE_GAME_COUNT)) {
                is HypResult.Success -> {
                    val items = parseHypMoreGames(result.value, HypSdkManager.getBaseImgUrl())
                    _uiState.value = HypMoreGamesUiState(isLoading = false, items = items, errorMessage = null)
                }
                is HypResult.Failure -> {
                    KmpLogUtils.e(TAG, "favoriteGames failed: code=${result.code}, message=${result.message}")
                    // A blank SDK message falls back to a fixed default.
                    _uiState.value = HypMoreGamesUiState(
                        isLoading = false,
                        items = emptyList(),
                        errorMessage = result.message.takeIf { !it.isBlank() } ?: "加载失败，请稍后重试"
                    )
                }
            }
        }
    }

    private companion object {
        const val TAG = "HypMoreGamesVM"
        const val FAVORITE_GAME_COUNT = 20
    }
}
