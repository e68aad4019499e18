/*
 * Backs the profile page: it keeps one ProfilePageUiState flow that the UI reads and that every
 * public action updates through copy. Work starts in init: the cache size is measured off the main
 * thread, and the history table is observed to fill the preview list. The user session is also
 * refreshed and the login state watched. A tap on purchase records while signed out goes to login
 * and sets a pending flag, and the login observer uses that flag to finish the trip once a user
 * appears.
 */
package com.example.shared.feature.mine.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.database.entity.HistoryItem
import com.example.shared.base.database.repository.HistoryRepository
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.home.navigraph.HomeEvent
import com.example.shared.feature.mine.navigraph.MineEvent
import com.example.shared.feature.user.HypAuthorizationState
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.platform.clearCache
import com.example.shared.platform.getCacheSizeInBytes
import com.example.shared.platform.platformIsIOS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlin.math.abs
import kotlin.math.round

class ProfilePageViewModel(
    private val historyRepository: HistoryRepository
) : BaseViewModel() {

    private companion object {
        /**
         * Maximum number of history previews kept after filtering and deduplication.
         */
        const val PREVIEW_LIMIT = 20
    }

    private val _uiState = MutableStateFlow(ProfilePageUiState())
    val uiState: StateFlow<ProfilePageUiState> = _uiState.asStateFlow()
    /**
     * Set only when purchase records were requested while signed out; it is cleared as soon as the
     * login observer acts on it, so the screen opens once.
     */
    private var pendingPurchaseRecord = false

    init {
        loadCacheSize()
        observeHistoryPreviews()
        UserSessionManager.refreshUserInfo()
        observePurchaseRecordLogin()
        DataReport.event(
            eventId = "3JJGIOTW98",
            params = mapOf("title" to "我的")
        )
    }

    fun showShareSheet() {
        _uiState.update { it.copy(showShareSheet = true) }
    }

    fun dismissShareSheet() {
        _uiState.update { it.copy(showShareSheet = false) }
    }

    fun showClearCacheDialog() {
        _uiState.update { it.copy(showClearCacheDialog = true) }
    }

    fun dismissClearCacheDialog() {
        _uiState.update { it.copy(showClearCacheDialog = false) }
    }

    /**
     * If measuring fails, the text becomes "--" rather than a stale size.
     */
    fun loadCacheSize() {
        viewModelScope.launch {
            val cacheSize = runCatching {
                withContext(Dispatchers.IO) {
                    getCacheSizeInBytes()
                }
            }.fold(
                onSuccess = ::formatBytesToMbText,
                onFailure = { "--" }
            )
            _uiState.update { it.copy(cacheSizeText = cacheSize) }
        }
    }

    fun confirmClearCache() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                clearCache()
            }
            // loadCacheSize starts its own coroutine, so the dialog closes without waiting for the
            // new size to arrive.
            loadCacheSize()
            dismissClearCacheDialog()
        }
    }

    fun onPurchaseRecordClick() {
        // Purchase records are not offered on iOS, so the tap does nothing there.
        if (platformIsIOS()) return

        UserSessionManager.refreshUserInfo()
        // When signed out, login is opened and the pending flag lets observePurchaseRecordLogin
        // continue to the records after sign-in.
        if (UserSessionManager.currentUser.value == null) {
            pendingPurchaseRecord = true
            LoginViewModel.shouldReturnToPrevious = false
            sendNavigationEvent(UserEvent.Login)
            return
        }

        openPurchaseRecord()
    }

    fun onHistoryPreviewClick(item: HistoryItem) {
        // Items with no usable video id cannot open a detail page and are ignored.
        val vodId = item.vid?.takeIf { it.isNotBlank() } ?: return
        // A missing or non-numeric type falls back to source 0, and the title falls back to name
        // when itemname is blank.
        val videoType = item.type?.toIntOrNull() ?: 0
        sendNavigationEvent(
            HomeEvent.OnDetail(
                sourceId = videoType,
                vid = vodId,
                title = item.itemname.takeIf { it.isNotBlank() } ?: item.name
            )
        )
    }

    private fun formatBytesToMbText(sizeInBytes: Long): String {
        // Rounds to hundredths of a MiB in integer form, e.g. 1,100,000 bytes gives 104.9, rounded
        // to 105, shown as "1.05 MB".
        val sizeInMbHundredths = round((sizeInBytes.toDouble() * 100.0) / (1024.0 * 1024.0))
            .toInt()
        val integerPart = sizeInMbHundredths / 100
        val decimalPart = abs(sizeInMbHundredths % 100)
        // Pads single-digit hundredths so 5 reads ".05", not ".5".
        val decimalText = if (decimalPart < 10) "0$decimalPart" else "$decimalPart"
        return "$integerPart.$decimalText MB"
    }

    private fun observeHistoryPreviews() {
        viewModelScope.launch {
            // Only recordType 0 rows are shown, newest first, so distinctBy keeps the most recent
            // entry per video.
            historyRepository.getAllAsFlow()?.collect { items ->
                val previews = items.orEmpty()
                    .filter { it.recordType == 0 }
                    .sortedByDescending { it.receivedtime }
                    // Entries without a vid are deduplicated by their database id
                    .distinctBy { it.vid.ifBlank { it.id.toString() } }
                    .take(PREVIEW_LIMIT)
                _uiState.update { it.copy(historyPreviews = previews) }
            }
        }
    }

    private fun observePurchaseRecordLogin() {
        viewModelScope.launch {
            UserSessionManager.currentUser
                .map { it != null }
                .distinctUntilChanged()
                .collect { isLoggedIn ->
                    if (!platformIsIOS() && isLoggedIn && pendingPurchaseRecord) {
                        pendingPurchaseRecord = false
                        openPurchaseRecord()
                    }
                }
        }
    }

    private fun openPurchaseRecord() {
        val userId = UserSessionManager.currentUser.value?.userId.orEmpty()
        // The choice between the record screen and the authorization screen depends on
        // HypAuthorizationState for the current user's id.
        val event = if (HypAuthorizationState.isAuthorized(userId)) {
            MineEvent.OnPurchaseRecord
        } else {
            MineEvent.OnPurchaseRecordAuthorization
        }
        sendNavigationEvent(event)
    }
}
