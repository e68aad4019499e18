/*
 * Loads the device's document list, tracks document permission, and casts a chosen document to a
 * connected TV by serving it from the local HTTP server and sending the TV an open-in-WPS command
 * through the tcast store. State flows for permission, document list, casting flag and connected
 * device are exposed to the UI. The casting flag is set after a cast command is dispatched. It is
 * cleared when the connection leaves the Connected state or a send-command error arrives. TV
 * replies for WPS come back as store effects and are shown as toasts.
 */
package com.example.shared.feature.toolMedia.document

import androidx.lifecycle.viewModelScope
import com.example.shared.base.http.KtorServerManager
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.toolMedia.bean.MediaPermissionCallback
import com.example.shared.feature.toolMedia.bean.PermissionMediaType
import com.example.shared.feature.toolMedia.bean.PermissionState
import com.example.shared.feature.toolMedia.bean.TCDocument
import com.example.shared.feature.toolMedia.bean.TCListDocument
import com.example.shared.foundation.dataReport.DataReport
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.MediaFetcher
import com.example.shared.platform.PlatformPermission
import com.example.shared.platform.getConnectedWifiIP
import com.example.shared.platform.platformIsIOS
import com.example.shared.tcastprotocol.model.TcastConnectionState
import com.example.shared.tcastprotocol.model.TcastDevice
import com.example.shared.tcastprotocol.model.TcastError
import com.example.shared.tcastprotocol.model.TcastRequestCommand
import com.example.shared.tcastprotocol.model.TcastResponseCommand
import com.example.shared.tcastprotocol.store.TcastAction
import com.example.shared.tcastprotocol.store.TcastEffect
import com.example.shared.tcastprotocol.store.TcastState
import com.example.shared.tcastprotocol.store.TcastStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DocumentViewModel(

    private val mediaFetcher: MediaFetcher,

    private val mediaPermissions: PlatformPermission,

    private val tcastStore: TcastStore,

    private val serverManager: KtorServerManager,

) : BaseViewModel() {

    companion object { const val TAG = "DocumentViewModel" }

    /**
     * Starts as NotDetermined until the launched permission query in init completes.
     */
    private val _documentPermissionState = MutableStateFlow<PermissionState>(PermissionState.NotDetermined)
    val documentPermissionState = _documentPermissionState.asStateFlow()

    private val _documentList = MutableStateFlow<List<TCListDocument>>(emptyList())
    val documentList = _documentList.asStateFlow()

    // ── TV connection ─────────────────────────────────────────────────────────

    private val _isCastingToTv = MutableStateFlow(false)
    val isCastingToTv = _isCastingToTv.asStateFlow()

    /**
     * Seeded from the store's current state so a device is available before the collector in
     * observeConnectionState first runs.
     */
    private val _connectedDevice = MutableStateFlow(tcastStore.state.value.extractDevice())
    val connectedDevice = _connectedDevice.asStateFlow()

    private fun TcastState.extractDevice(): TcastDevice? =
        (connectionState as? TcastConnectionState.Connected)?.device

    /**
     * Only TVDocResponse replies whose playName is WPS produce a toast, for status 0, 3 or 5. A
     * non-numeric status parses to null and, like any other code, is ignored.
     */
    private fun handleTVResponse(response: TcastResponseCommand) {
        when (response) {
            is TcastResponseCommand.TVDocResponse -> {
                if (response.playName == "WPS") {
                    when (response.status.toIntOrNull()) {
                        0 -> sendUiEvent(UiEvent.ShowToast("投屏成功"))
                        3 -> sendUiEvent(UiEvent.ShowToast("正在下载WPS,请稍后"))
                        5 -> sendUiEvent(UiEvent.ShowToast("文件下载失败,请重试"))
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * The permission check and all three store collectors start at construction and live for the
     * view model's scope.
     */
    init {
        checkDocumentPermission()
        observeConnectionState()
    }

    private fun observeConnectionState() {
        viewModelScope.launch {
            tcastStore.state.map { it.connectionState }.distinctUntilChanged().collect { cs ->
                if (cs !is TcastConnectionState.Connected && _isCastingToTv.value) {
                    _isCastingToTv.value = false
                }
            }
        }
        viewModelScope.launch {
            // distinctUntilChanged keeps repeated state emissions with the same device from
            // re-publishing it.
            tcastStore.state.map { it.extractDevice() }.distinctUntilChanged().collect { device ->
                _connectedDevice.value = device
            }
        }
        viewModelScope.launch {
            tcastStore.effects.collect { effect ->
                when (effect) {
                    is TcastEffect.TvResponse -> handleTVResponse(effect.response)
                    is TcastEffect.ShowError -> {
                        // Only a failed send clears the casting flag; other errors are left for
                        // other handlers.
                        if (effect.error is TcastError.SendCommandFailed) {
                            _isCastingToTv.value = false
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun sendCommand(command: TcastRequestCommand) {
        tcastStore.dispatch(TcastAction.SendCommand(command))
    }

    // ── Document casting ──────────────────────────────────────────────────────

    /**
     * Registers the document with the local HTTP server and asks the TV to open
     * the served URL in WPS. iOS uses [TCDocument.filePath], other platforms
     * [TCDocument.uriString].
     */
    fun castDocument(doc: TCDocument) {
        // A blank path is rejected before any coroutine or server registration happens.
        val path = if (platformIsIOS()) doc.filePath else doc.uriString
        if (path.isBlank()) {
            KmpLogUtils.e(TAG, "castDocument: filePath is empty")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The route id is the path's hash read as unsigned hex, so a hashCode of -1
                // becomes 4294967295, giving "ffffffff". The same path always maps to the same id.
                val id = path.hashCode().toUInt().toString(16)
                serverManager.registerDoc(id, path)
                val ip = getConnectedWifiIP(null)
                val url = serverManager.prepareRouteUrl("doc", id, ip)
                // An empty URL means the server could not build a route, so no command is sent and
                // the casting flag stays unchanged.
                if (url.isEmpty()) {
                    KmpLogUtils.e(TAG, "Failed to prepare doc url (port=${serverManager.port})")
                    return@launch
                }
                // Escape the name so it stays a valid JSON string value
                val cleanName = doc.name.replace("\\", "\\\\").replace("\"", "\\\"")
                // Backslashes are escaped before quotes so the backslashes added for quotes are
                // not doubled again. The size is truncated toward zero to six decimals and sent as
                // a string: 2.3456789 becomes 2345678 after scaling, then 2.345678.
                val jsonStr =
                    """{"fileName":"$cleanName","fileUrl":"$url","fileSize":"${(doc.size * 1_000_000).toLong() / 1_000_000.0}"}"""

                val request = TcastRequestCommand.DocCastCmd(
                    runtype = "1",
                    playerName = "WPS",
                    apkURL = "",
                    packageName = "cn.wps.moffice_i18n_TV",
                    className = "cn.wps.moffice.documentmanager.PreStartActivity2",
                    action = "",
                    playerParam = jsonStr,
                    sourceId = "13",
                )
                // Dispatch only queues the command. Success or failure arrives later as a
                // TvResponse or ShowError effect.
                sendCommand(request)
                // Set from the IO coroutine; StateFlow value writes are thread-safe.
                _isCastingToTv.value = true
                DataReport.reportPushMediaType("document", tcastStore.state.value.connectInfo?.clientType)
            } catch (e: Exception) {
                // Any exception from registration, IP lookup or URL preparation is logged and
                // leaves the casting flag unchanged.
                KmpLogUtils.e(TAG, "castDocument error: ${e.message}")
            }
        }
    }

    // ── Permissions ───────────────────────────────────────────────────────────

    fun checkDocumentPermission() {
        viewModelScope.launch {
            val state = mediaPermissions.getPermissionStats(PermissionMediaType.Document)
            _documentPermissionState.value = state
        }
    }

    fun requestDocumentPermission() {
        viewModelScope.launch {
            // The result arrives through the callback, which both logs the state and publishes it.
            mediaPermissions.requestPermission(PermissionMediaType.Document, object :
                    MediaPermissionCallback {
                    override fun onPermissionResult(state: PermissionState) {
                        KmpLogUtils.e(TAG, "PermissionState：  ",state.toString())
                        _documentPermissionState.value = state
                    }
                })
        }
    }

    fun requestDocumentList() {
        viewModelScope.launch {
            // Replaces the whole list with the fetcher's result; earlier contents are not merged.
            val list = mediaFetcher.loadDocuments(null)
            _documentList.value = list
        }
    }

    /**
     * Reads a snapshot of the current list. It returns the items of the first group whose type
     * matches, or an empty list if nothing is loaded or no group matches.
     */
    fun requestDocumentTypeList(type: String): List<TCDocument> {
        return _documentList.value.firstOrNull { it.type == type }?.items ?: emptyList()
    }

    /**
     * Sets Denied locally without asking the platform; a later checkDocumentPermission call
     * overwrites it with the real state.
     */
    fun cancelRequestDocumentPermission() {
        _documentPermissionState.value = PermissionState.Denied
    }
}
