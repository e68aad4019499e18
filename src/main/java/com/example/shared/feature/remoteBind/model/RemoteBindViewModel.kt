/*
 * Holds the state of a screen that binds TV devices to a family, and turns user actions into calls
 * on RemoteBindDataSource, each run in viewModelScope. Every result lands in one RemoteBindUiState
 * flow. Loading, binding and leaving a family replace the whole state, while device selection,
 * snapshots, the share sheet and name edits patch it with copy. Most actions also report through
 * an onResult callback, and several read familyId or selectedDevice from the current state, so
 * loadData or bindTV must have filled familyData, and selectDevice must have run, before those
 * actions can send a real id. A server errormsg containing the re-login phrase sends the user to
 * login once, through handleTokenExpired.
 */
package com.example.shared.feature.remoteBind.model

import androidx.lifecycle.viewModelScope
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.feature.remoteBind.dataSource.RemoteBindDataSource
import com.example.shared.feature.remoteBind.domain.FamilyDevice
import com.example.shared.feature.remoteBind.domain.FamilyInfoResponse
import com.example.shared.feature.remoteBind.domain.InviteCodeData
import com.example.shared.feature.remoteBind.domain.InviteCodeResponse
import com.example.shared.feature.remoteBind.domain.RemoteResponse
import com.example.shared.feature.remoteBind.domain.SnapshotResponse
import com.example.shared.feature.user.model.LoginViewModel
import com.example.shared.feature.user.model.UserSessionManager
import com.example.shared.feature.user.navigraph.UserEvent
import com.example.shared.foundation.utils.KmpLogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RemoteBindViewModel(
    private val remoteBindDataSource: RemoteBindDataSource
) : BaseViewModel() {

    /**
     * Only this class writes the state, and screens observe the read-only uiState below. Methods
     * that build a fresh RemoteBindUiState reset every field they do not pass, such as
     * selectedDevice and the snapshot, to the constructor defaults.
     */
    private val _uiState = MutableStateFlow(RemoteBindUiState())
    val uiState: StateFlow<RemoteBindUiState> = _uiState.asStateFlow()

    /** token 过期标记：首次处理后置为 true，避免重复执行登出与跳转 */
    private var tokenExpiredHandled = false

    /**
     * 处理 token 过期：清除用户会话，并跳转到登录页面
     *
     * 使用 tokenExpiredHandled 标记避免重复执行 logout + navigate。
     * 重新登录成功后（loginUserInfo != null）在 loadData 中再重置标记，允许下次过期处理。
     */
    private fun handleTokenExpired() {
        // A second expired reply, for example from loadData and bindTV running side by side, stops
        // here. Logout and navigation then happen only once, until loadData sees a logged-in user
        // again and clears the flag.
        if (tokenExpiredHandled) {
            KmpLogUtils.d(TAG, "handleTokenExpired: already handled, skip")
            return
        }
        // The flag is set before any logout work, so a call that arrives while the steps below run
        // is also skipped.
        tokenExpiredHandled = true

        KmpLogUtils.w(TAG, "handleTokenExpired: token expired, logout and navigate to login")
        // The SDK logout result is ignored through the empty callback. Both logouts and the
        // shouldReturnToPrevious flag are issued before the Login event is sent.
        UserSessionManager.accountSDK.loginout { }
        UserSessionManager.logout()
        LoginViewModel.shouldReturnToPrevious = true
        sendNavigationEvent(UserEvent.Login)
    }

    companion object {
        private const val TAG = "RemoteBindViewModel"
        /**
         * 截图轮询参数：触发截图后的首次等待、重试间隔与最大尝试次数。
         */
        private const val SNAPSHOT_INITIAL_DELAY_MS = 1_000L
        private const val SNAPSHOT_RETRY_INTERVAL_MS = 2_500L
        private const val SNAPSHOT_MAX_ATTEMPTS = 8
    }

    private var snapshotRefreshJob: Job? = null

    /**
     * 加载家庭信息数据
     * @param paramDict 请求参数
     */
    fun loadData(paramDict: Map<String, Any?>) {
        // 如果之前检测到 token 过期，本次加载前先确认是否已重新登录（loginUserInfo 有值则说明已重新登录）
        if (tokenExpiredHandled) {
            // While the flag is set, getLoginUserInfo decides the outcome. A non-null user means a
            // new login happened, so the flag is cleared and loading goes on; null keeps the flag
            // and shows the Error page without sending any request.
            val manager = UserSessionManager
            if (manager.accountSDK.getLoginUserInfo() != null) {
                tokenExpiredHandled = false // 已重新登录，重置标记
            } else {
                KmpLogUtils.d(TAG, "loadData: token already expired, show error")
                _uiState.value = RemoteBindUiState(
                    pageState = RemoteBindPageState.Error,
                    errorMessage = "请重新登录"
                )
                return
            }
        }

        // Replacing the whole state resets every other field, including any old error, selected
        // device and snapshot, before the request starts.
        _uiState.value = RemoteBindUiState(pageState = RemoteBindPageState.Loading)
        viewModelScope.launch {
            val result = remoteBindDataSource.getFamilyInfo(params = paramDict)

            // A null errorcode counts as success here, just like "0", and any other code is a
            // business error. Example: errorcode "1001" with a blank errormsg shows "加载失败（1001）",
            // while a non-blank errormsg is shown as it is.
            result.onSuccess { response: FamilyInfoResponse ->
                // 业务错误（errorcode != "0"）需单独处理
                if (response.errorcode != null && response.errorcode != "0") {
                    val errorMsg = response.errormsg.takeIf { !it.isNullOrBlank() }
                        ?: "加载失败（${response.errorcode}）"
                    KmpLogUtils.w(TAG, "loadData: business error, errorcode=${response.errorcode}, errormsg=${response.errormsg}")
                    // token 无效/已过期（errormsg 含"请重新登录"）时，
                    // 清除会话并跳转登录页，不显示错误而是让用户重新登录
                    if (response.errormsg?.contains("请重新登录") == true) {
                        // In the re-login case the state stays Loading and no Error page is set,
                        // because handleTokenExpired navigates to the login page instead.
                        handleTokenExpired()
                    } else {
                        _uiState.value = RemoteBindUiState(
                            pageState = RemoteBindPageState.Error,
                            errorMessage = errorMsg
                        )
                    }
                } else {
                    // 业务成功：更新 familyData 并设置 pageState
                    val familyData = response.data
                    // A successful reply with null data shows the Empty page rather than Content.
                    val pageState = if (familyData != null) {
                        RemoteBindPageState.Content
                    } else {
                        RemoteBindPageState.Empty
                    }
                    _uiState.value = RemoteBindUiState(
                        pageState = pageState,
                        familyData = familyData
                    )
                }
            }

            // A transport failure shows error.message, or "加载失败" when the throwable has no
            // message. Only one of onSuccess and onFailure runs its block, so the state is written
            // once per request.
            result.onFailure { error ->
                KmpLogUtils.e(TAG, "loadData: network error, message=${error.message}")
                _uiState.value = RemoteBindUiState(
                    pageState = RemoteBindPageState.Error,
                    errorMessage = error.message ?: "加载失败"
                )
            }
        }
    }

    /**
     * 重试加载数据
     */
    fun retry(paramDict: Map<String, Any?>) {
        // 先设置 Loading 状态，确保 UI 立即反映加载中
        _uiState.value = RemoteBindUiState(pageState = RemoteBindPageState.Loading)
        // If the token is still marked expired, loadData at once replaces this Loading state with
        // the re-login Error state.
        loadData(paramDict)
    }

    /**
     * 扫码绑定电视设备到当前家庭
     * @param deviceId 扫码得到的设备ID
     * @param onResult (success, message)
     */
    fun bindTV(deviceId: String, onResult: (Boolean, String) -> Unit) {
        // A blank scan result is rejected before any request is made, and the callback gets false
        // with an invalid-QR message.
        if (deviceId.isBlank()) {
            KmpLogUtils.w(TAG, "bindTV: deviceId is blank, reject scan")
            onResult(false, "无效的设备二维码")
            return
        }
        val familyId = _uiState.value.familyData?.familyId ?: ""
        val params = mapOf(
            "familyId" to familyId,
            "deviceId" to deviceId
        )
        viewModelScope.launch {
            val result = remoteBindDataSource.addDevice(params = params)
            // Success follows the same rules as loadData: a null or "0" errorcode is success, and
            // the family data in the reply replaces the whole state.
            result.onSuccess { response: FamilyInfoResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    val errorMsg = response.errormsg.takeIf { !it.isNullOrBlank() }
                        ?: "绑定失败（${response.errorcode}）"
                    KmpLogUtils.w(TAG, "bindTV: business error, errorcode=${response.errorcode}, errormsg=${response.errormsg}")
                    // In the re-login case the state is left alone and only the callback reports
                    // failure. Other business errors also switch the whole page to Error, so the
                    // caller gets the callback and the Error state together.
                    if (response.errormsg?.contains("请重新登录") == true) {
                        handleTokenExpired()
                        onResult(false, errorMsg)
                    } else {
                        _uiState.value = RemoteBindUiState(
                            pageState = RemoteBindPageState.Error,
                            errorMessage = errorMsg
                        )
                        onResult(false, errorMsg)
                    }
                } else {
                    val familyData = response.data
                    val pageState = if (familyData != null) {
                        RemoteBindPageState.Content
                    } else {
                        RemoteBindPageState.Empty
                    }
                    _uiState.value = RemoteBindUiState(
                        pageState = pageState,
                        familyData = familyData
                    )
                    // The callback runs after the state write, so a listener that reads uiState on
                    // success already sees the new familyData.
                    onResult(true, "")
                }
            }
            // A transport failure also replaces the page with Error, which removes the loaded
            // family from the state.
            result.onFailure { error ->
                val errorMsg = error.message ?: "绑定失败"
                KmpLogUtils.e(TAG, "bindTV: network error, message=${error.message}")
                _uiState.value = RemoteBindUiState(
                    pageState = RemoteBindPageState.Error,
                    errorMessage = errorMsg
                )
                onResult(false, errorMsg)
            }
        }
    }

    /**
     * 切换选中设备
     */
    fun selectDevice(device: FamilyDevice) {
        // copy keeps familyData, the snapshot and the flags unchanged. refreshSnapshot,
        // removeDevice and poweroff read this selection later.
        _uiState.value = _uiState.value.copy(selectedDevice = device)
    }

    /**
     * 请求刷新截图（前端轮询重试版本）
     *
     * 1. 先调用 remote(actionType=003) 触发设备截图
     * 2. 再轮询 getSnapshot 直到拿到 data
     */
    fun refreshSnapshot(onResult: (Boolean, String) -> Unit) {
        // isRefreshingSnapshot works as a lock. It is set before the job starts and cleared at
        // each point where the job returns, so taps during polling are ignored and onResult is not
        // called for them.
        if (_uiState.value.isRefreshingSnapshot) {
            KmpLogUtils.d(TAG, "refreshSnapshot: already refreshing, ignore this click")
            return
        }

        // With no selected device, or a blank deviceId, the call fails at once and the refreshing
        // flag is never set.
        val deviceId = _uiState.value.selectedDevice?.deviceId
        if (deviceId.isNullOrBlank()) {
            onResult(false, "请先选择设备")
            return
        }

        _uiState.value = _uiState.value.copy(isRefreshingSnapshot = true)
        // Cancelling any earlier job means the field holds only the newest polling coroutine.
        snapshotRefreshJob?.cancel()

        snapshotRefreshJob = viewModelScope.launch {
            // Holds the message reported if all attempts run out. Each failed attempt overwrites
            // it, so the caller gets the last error seen, or this timeout text when every reply
            // was "0" with blank data.
            var lastErrorMessage = "获取截图超时，请稍后重试"

            // Step 1: 触发设备截图
            val remoteResult = remoteBindDataSource.remote(
                params = mapOf(
                    "actionType" to "003",
                    "deviceId" to deviceId
                )
            )
            // onFailure and onSuccess are inline, so return@launch inside them ends the whole
            // coroutine. The failure case is handled first, so the business check below runs only
            // when the trigger request went through.
            remoteResult.onFailure { error ->
                lastErrorMessage = error.message ?: "远程控制失败"
                KmpLogUtils.e(TAG, "refreshSnapshot remote error: $lastErrorMessage")
                _uiState.value = _uiState.value.copy(isRefreshingSnapshot = false)
                onResult(false, lastErrorMessage)
                return@launch
            }

            // Only an exact "0" passes here, so unlike loadData a null errorcode counts as
            // failure. For example, a null errorcode with a blank errormsg gives "远程控制失败（未知错误）".
            remoteResult.onSuccess { response: RemoteResponse ->
                if (response.errorcode != "0") {
                    lastErrorMessage = response.errormsg.takeIf { !it.isNullOrBlank() }
                        ?: "远程控制失败（${response.errorcode ?: "未知错误"}）"
                    KmpLogUtils.w(
                        TAG,
                        "refreshSnapshot remote business error: errorcode=${response.errorcode}, errormsg=${response.errormsg}"
                    )
                    _uiState.value = _uiState.value.copy(isRefreshingSnapshot = false)
                    onResult(false, lastErrorMessage)
                    return@launch
                }
            }

            // 给设备截图生成预留时间
            delay(SNAPSHOT_INITIAL_DELAY_MS)

            // Step 2: 轮询获取截图
            for (attempt in 0 until SNAPSHOT_MAX_ATTEMPTS) {
                // In the worst case there is one 1,000 ms wait, then 8 requests separated by 7
                // waits of 2,500 ms, which is 18.5 s of delay plus request time before the timeout
                // result.
                val snapshotResult = remoteBindDataSource.getSnapshot(
                    params = mapOf("deviceId" to deviceId)
                )

                // Only errorcode "0" with non-blank data ends the loop with success. "0" with
                // blank data means the image is not ready yet, so polling goes on and
                // lastErrorMessage is left unchanged.
                snapshotResult.onSuccess { response: SnapshotResponse ->
                    if (response.errorcode == "0") {
                        val base64Data = response.data
                        // The data string is stored in snapshotUrl as it is. snapshotTick rises by
                        // one on each success, so the new state differs from the old one even when
                        // the same image string arrives again.
                        if (!base64Data.isNullOrBlank()) {
                            // 成功：更新 snapshot 与 tick
                            _uiState.value = _uiState.value.copy(
                                snapshotUrl = base64Data,
                                snapshotTick = _uiState.value.snapshotTick + 1,
                                isRefreshingSnapshot = false
                            )
                            // attempt starts at zero, so the log shows 1 for the first poll.
                            KmpLogUtils.i(TAG, "refreshSnapshot success on attempt ${attempt + 1}")
                            onResult(true, "")
                            return@launch
                        }
                    } else {
                        // A business error does not stop polling. It only records the message for
                        // the final failure report.
                        lastErrorMessage = response.errormsg.takeIf { !it.isNullOrBlank() }
                            ?: "获取截图失败（${response.errorcode ?: "未知错误"}）"
                        KmpLogUtils.w(
                            TAG,
                            "refreshSnapshot business error on attempt ${attempt + 1}: errorcode=${response.errorcode}, errormsg=${response.errormsg}"
                        )
                    }
                }

                // A transport failure is retried in the same way, up to the attempt limit.
                snapshotResult.onFailure { error ->
                    lastErrorMessage = error.message ?: "获取截图失败"
                    KmpLogUtils.e(
                        TAG,
                        "refreshSnapshot network error on attempt ${attempt + 1}: $lastErrorMessage"
                    )
                }

                // 最后一次失败不再等待
                if (attempt < SNAPSHOT_MAX_ATTEMPTS - 1) {
                    // No wait follows the last attempt, so the failure is reported right after the
                    // eighth reply.
                    delay(SNAPSHOT_RETRY_INTERVAL_MS)
                }
            }

            // This is reached only when no attempt returned data. The flag is cleared before the
            // callback, so the UI can allow another refresh.
            _uiState.value = _uiState.value.copy(isRefreshingSnapshot = false)
            onResult(false, lastErrorMessage)
        }
    }

    /**
     * 展示分享弹层
     */
    fun showShareSheet() {
        // update applies the copy atomically to the current value, so a write made at the same
        // time from another coroutine is not overwritten, as it could be with a separate read and
        // assign.
        _uiState.update { it.copy(showShareSheet = true) }
    }

    /**
     * 关闭分享弹层
     */
    fun dismissShareSheet() {
        _uiState.update { it.copy(showShareSheet = false) }
    }

    /**
     * 生成邀请码
     * @param onResult (success, data)
     */
    fun inviteMember(onResult: (Boolean, InviteCodeData?) -> Unit) {
        // familyId may be null here and is sent as it is, with no local check before the request.
        val familyId = _uiState.value.familyData?.familyId
        viewModelScope.launch {
            val result = remoteBindDataSource.inviteMember(
                params = mapOf("familyId" to familyId)
            )
            // Success means a null or "0" errorcode. response.data is passed to the caller in both
            // cases, and the UI state is not changed.
            result.onSuccess { response: InviteCodeResponse ->
                onResult(response.errorcode == null || response.errorcode == "0", response.data)
            }
            // The failure cause is dropped, and the caller only gets false and null.
            result.onFailure { error ->
                onResult(false, null)
            }
        }
    }

    /**
     * 修改家庭名称
     *
     * 成功（errorcode == "0"）时将服务端返回的最新 name 写入本地状态（缺省时使用 newName）。
     *
     * @param newName 新的家庭名称
     * @param onResult (success, message) - success 表示是否修改成功
     */
    fun updateFamilyName(newName: String, onResult: (Boolean, String) -> Unit) {
        val familyId = _uiState.value.familyData?.familyId
        // Both checks fail at once through onResult, without starting a coroutine.
        if (familyId.isNullOrBlank()) {
            onResult(false, "家庭ID无效")
            return
        }
        if (newName.isBlank()) {
            onResult(false, "名称不能为空")
            return
        }
        viewModelScope.launch {
            val result = remoteBindDataSource.updateFamilyName(
                params = mapOf(
                    "familyId" to familyId,
                    "name" to newName
                )
            )
            result.onSuccess { response: FamilyInfoResponse ->
                KmpLogUtils.i(TAG, "updateFamilyName success: ${response.errormsg}")
                // Only an exact "0" counts as success here, so a null errorcode is reported as
                // failure, with errormsg or "修改失败" as the message.
                if (response.errorcode == "0") {
                    // 将服务端返回的最新 name 写入本地状态
                    response.data.let { familyInfo ->
                        _uiState.update { currentState ->
                            currentState.copy(
                                familyData = currentState.familyData?.copy(
                                    name = familyInfo?.name ?: newName
                                )
                            )
                        }
                    }
                    // The name write is skipped if familyData has become null, because copy is
                    // called through ?.. When the server returns a name it wins over newName; for
                    // example, input "home a" with a returned "Home A" stores "Home A".
                    onResult(true, response.errormsg ?: "修改成功")
                } else {
                    onResult(false, response.errormsg ?: "修改失败")
                }
            }
            result.onFailure { error ->
                KmpLogUtils.e(TAG, "updateFamilyName error: ${error.message}")
                onResult(false, error.message ?: "修改失败，请稍后重试")
            }
        }
    }
    /**
     * 成员通过邀请码加入家庭
     * @param inviteCode 邀请码
     * @param onResult (success, message)
     */
    fun acceptInvite(inviteCode: String, onResult: (Boolean, String) -> Unit) {
        // inviteCode is not checked locally, and the state is left unchanged whatever the outcome.
        viewModelScope.launch {
            val result = remoteBindDataSource.acceptInvite(
                params = mapOf("code" to inviteCode)
            )
            // A null or "0" errorcode is success. The server's errormsg, when present, becomes the
            // message in both outcomes.
            result.onSuccess { response: RemoteResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    onResult(false, response.errormsg ?: "接受邀请失败")
                    return@onSuccess
                }
                onResult(true, response.errormsg ?: "接受邀请成功")
            }
            result.onFailure { error ->
                onResult(false, error.message ?: "接受邀请失败")
            }
        }
    }

    /**
     * 移除家庭成员
     *
     * @param memberId 要移除的成员用户ID（对应请求参数 huanId）
     * @param onResult (success, message) success 表示是否移除成功，message 为提示文案
     */
    fun removeMember(memberId: String, onResult: (Boolean, String) -> Unit) {
        val familyId = _uiState.value.familyData?.familyId
        if (familyId.isNullOrBlank()) {
            onResult(false, "家庭ID无效")
            return
        }
        if (memberId.isBlank()) {
            onResult(false, "成员ID无效")
            return
        }
        viewModelScope.launch {
            val result = remoteBindDataSource.removeMember(
                params = mapOf(
                    "familyId" to familyId,
                    "huanId" to memberId
                )
            )
            result.onSuccess { response: RemoteResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    onResult(false, response.errormsg ?: "移除成员失败")
                    return@onSuccess
                }
                KmpLogUtils.i(TAG, "removeMember success: ${response.errormsg}")
                // 移除成功后刷新家庭数据，更新成员列表
                val currentFamilyId = _uiState.value.familyData?.familyId
                if (currentFamilyId != null) {
                    // loadData starts its own coroutine and sets Loading, so onResult below fires
                    // before the refreshed member list arrives.
                    loadData(paramDict = mapOf("familyId" to currentFamilyId))
                }
                onResult(true, response.errormsg ?: "移除成功")
            }
            result.onFailure { error ->
                KmpLogUtils.e(TAG, "removeMember error: ${error.message}")
                onResult(false, error.message ?: "移除成员失败")
            }
        }
    }

    /**
     * 退出家庭，使用当前 familyId 退出
     */
    fun logoutFamily(onResult: (Boolean, String) -> Unit) {
        val familyId = _uiState.value.familyData?.familyId
        if (familyId.isNullOrBlank()) {
            onResult(false, "家庭ID无效")
            return
        }
        viewModelScope.launch {
            val result = remoteBindDataSource.logoutFamily(
                params = mapOf("familyId" to familyId)
            )
            result.onSuccess { response: RemoteResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    val errorMsg = response.errormsg.takeIf { !it.isNullOrBlank() }
                        ?: "退出失败（${response.errorcode}）"
                    KmpLogUtils.w(TAG, "exitFamily: business error, errorcode=${response.errorcode}, errormsg=${response.errormsg}")
                    // Unlike loadData, the re-login case still reports failure to the caller after
                    // handleTokenExpired runs.
                    if (response.errormsg?.contains("请重新登录") == true) {
                        handleTokenExpired()
                    }
                    onResult(false, errorMsg)
                } else {
                    // On success the whole state becomes an Empty page, which drops familyData,
                    // the selected device and any snapshot.
                    KmpLogUtils.i(TAG, "exitFamily: success, clearing family info")
                    // 退出成功后清空家庭数据并回退到空态
                    _uiState.value = RemoteBindUiState(pageState = RemoteBindPageState.Empty)
                    onResult(true, "")
                }
            }
            result.onFailure { error ->
                val errorMsg = error.message ?: "退出失败"
                KmpLogUtils.e(TAG, "exitFamily error: $errorMsg")
                onResult(false, errorMsg)
            }
        }
    }
    /**
     * 删除（解绑）设备
     * 成功后返回成功状态和服务端提示信息
     */
    fun removeDevice(onResult: (Boolean, String) -> Unit) {
        // A selected device is required, but familyId is optional and may be sent as null.
        val device = _uiState.value.selectedDevice
        if (device == null) {
            onResult(false, "请先选择设备")
            return
        }
        val params = mapOf(
            "deviceId" to device.deviceId,
            "familyId" to _uiState.value.familyData?.familyId
        )
        viewModelScope.launch {
            val result = remoteBindDataSource.removedevice(
                params = params
            )
            // Success leaves uiState untouched, including selectedDevice, so the removed device
            // stays selected until something replaces the state.
            result.onSuccess { response: RemoteResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    onResult(false, response.errormsg ?: "删除失败")
                    return@onSuccess
                }
                onResult(true, response.errormsg ?: "删除成功")
            }
            result.onFailure { error ->
                onResult(false, error.message ?: "删除失败")
            }
        }
    }

    /**
     * 关机（actionType=002）
     */
    fun poweroff(onResult: (Boolean, String) -> Unit) {
        val device = _uiState.value.selectedDevice
        if (device == null) {
            onResult(false, "请先选择设备")
            return
        }
        viewModelScope.launch {
            val result = remoteBindDataSource.powerOff(
                params = mapOf(
                    "actionType" to "002",
                    "deviceId" to device.deviceId
                )
            )
            result.onSuccess { response: RemoteResponse ->
                if (response.errorcode != null && response.errorcode != "0") {
                    onResult(false, response.errormsg ?: "关机失败")
                    return@onSuccess
                }
                // 本地乐观更新：立即将 status 置为 "0"
                val updatedDevice = device.copy(status = "0")
                // Status "0" is written locally without waiting for a reload, and only
                // selectedDevice changes. The copy is built from the device captured when poweroff
                // was called, not from the selection at the time of the reply.
                _uiState.value = _uiState.value.copy(selectedDevice = updatedDevice)
                KmpLogUtils.i(TAG, "poweroff success")
                onResult(true, "")
            }
            result.onFailure { error ->
                val errorMsg = error.message ?: "关机失败"
                KmpLogUtils.e(TAG, "poweroff error: $errorMsg")
                onResult(false, errorMsg)
            }
        }
    }
}
