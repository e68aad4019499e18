package com.example.shared.feature.user.model

import androidx.lifecycle.viewModelScope

import com.example.shared.base.network.http.NetworkClient
import com.example.shared.base.viewModel.BaseViewModel
import com.example.shared.base.viewModel.UiEvent
import com.example.shared.feature.user.domain.DeleteAccountRequest
import com.example.shared.feature.user.domain.ForgetPasswordRequest
import com.example.shared.feature.user.domain.SendCodeRequest
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.platform.DeviceIdProvider
import com.example.shared.platform.PlatformAccountSDK
import com.example.shared.platform.VerifyCodeError
import com.example.shared.platform.appVersionName
import com.example.shared.platform.deviceName
import com.example.shared.platform.platform
import com.example.shared.platform.systemVersion

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Login and account screen state: phone, code and password text flows that the UI writes through
 * the on*Changed methods, guard flags for sending codes, and wrappers that forward account calls
 * to the SDK and pass its results back through callbacks.
 */
class LoginViewModel(
    val accountSDK: PlatformAccountSDK,
    val networkClient: NetworkClient
) : BaseViewModel() {

    /**
     * Holds only digits and at most 11 characters, because onPhoneChanged is the only place that
     * writes it.
     */
    private val _phone = MutableStateFlow("")
    val phone: StateFlow<String> = _phone.asStateFlow()

    private val _verifyCode = MutableStateFlow("")
    val verifyCode: StateFlow<String> = _verifyCode.asStateFlow()

    private val _password = MutableStateFlow("")
    val password: StateFlow<String> = _password.asStateFlow()

    /**
     * True from the moment a code request is sent until the SDK callback returns, so a second tap
     * in that window is ignored.
     */
    private val _isSendingCode = MutableStateFlow(false)
    val isSendingCode: StateFlow<Boolean> = _isSendingCode.asStateFlow()

    /**
     * Seconds left before another code may be requested; any value above 0 blocks both
     * sendVerifyCode overloads.
     */
    private val _countDown = MutableStateFlow(0)
    val countDown: StateFlow<Int> = _countDown.asStateFlow()

    private val _isLoggingIn = MutableStateFlow(false)
    val isLoggingIn: StateFlow<Boolean> = _isLoggingIn.asStateFlow()

    companion object {
        private const val TAG = "LoginViewModel"
        // A mutable flag on the companion, shared by every instance; nothing in this class reads
        // or writes it.
        var shouldReturnToPrevious = false
    }

    /**
     * Sets 59 and then takes off one each second, so the value goes 59, 58, … 0 over about 59
     * seconds; the send methods do not call this, so the caller starts it after a code is sent.
     */
    fun startCountDown() {
        _countDown.value = 59
        viewModelScope.launch {
            while (_countDown.value > 0) {
                delay(1000L)
                _countDown.value--
            }
        }
    }

    /**
     * Checks the phone inside the request, not the phone flow; an 11-digit number passes and a
     * 10-digit one only shows a toast.
     */
    fun sendVerifyCode(send: SendCodeRequest, callback: (Boolean, VerifyCodeError?) -> Unit) {
        val phone = send.phone
        if (phone.length != 11) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("请输入正确的手机号")) }
            return
        }
        // Returns without a toast or a callback, so the caller hears nothing when a send is
        // already in flight or the countdown is running.
        if (_isSendingCode.value || _countDown.value > 0) return
        _isSendingCode.value = true
            accountSDK.sendVerifyCodeWithAccount(send) { success, error ->
                _isSendingCode.value = false
                callback(success, error)
            }
    }

    /**
     * Same guards as the overload above, but builds the request from the current phone flow.
     */
    fun sendVerifyCode(callback: (Boolean, VerifyCodeError?) -> Unit) {
        val phone = _phone.value
        if (phone.length != 11) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("请输入正确的手机号")) }
            return
        }
        if (_isSendingCode.value || _countDown.value > 0) return
        val send = SendCodeRequest(phone= phone)
        _isSendingCode.value = true
        accountSDK.sendVerifyCodeWithAccount(send) { success, error ->
            _isSendingCode.value = false
            callback(success, error)
        }
    }

    /**
     * validatePhone and validatePassword each show their own toast before the general one here,
     * and the || skips the password check when the phone fails.
     */
    fun loginWithPassword(callback: (Boolean) -> Unit) {
        if (!validatePhone() || !validatePassword()) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("请输入正确的手机号或密码")) }
            return
        }
        accountSDK.loginWithAccount(_phone.value, _password.value) { success ->
            if (success) {
                // The session is refreshed before the device report, so postEquipmentInfo can read
                // the user id if the refresh has already finished.
                UserSessionManager.refreshUserInfo()
                postEquipmentInfo()
            }
            callback(success)
        }
    }

    /**
     * The code argument is sent as given; the verifyCode flow is not read here.
     */
    fun quickLogin(code: String, callback: (Boolean, String?) -> Unit) {
        val phoneValue = _phone.value
        if (phoneValue.length != 11) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("请输入正确的手机号")) }
            return
        }
        accountSDK.loginWithVerifyCode(phoneValue, code) { success, errorMessage ->
            if (success) {
                UserSessionManager.refreshUserInfo()
                postEquipmentInfo()
            }
            callback(success, errorMessage)
        }
    }

    /**
     * Local session state is cleared only when the SDK reports success; the callback gets the
     * result either way.
     */
    fun loginout(callback: (Boolean) -> Unit) {
        accountSDK.loginout { success ->
            if (success) UserSessionManager.logout()
            callback(success)
        }
    }

    // Reports the device and user info to the backend after a successful login.
    private fun postEquipmentInfo(){
        viewModelScope.launch {
            try {
                // A missing user gives an empty huanId rather than skipping the report.
                val userId = UserSessionManager.currentUser.value?.userId ?:""
                val params = mutableMapOf<String, String>().apply {
                    put("model", platform())
                    put("appVer", appVersionName)
                    put("phoneModel", deviceName)
                    put("sysVer", systemVersion)
                    put("equipmentId", DeviceIdProvider.uid)
                    put("huanId", userId)
                }
                val token = UserSessionManager.token
                // The auth header is sent only when a token exists; with an empty token the
                // request goes without it.
                val headers = if (token.isNotEmpty()) mapOf("TCL-Authorization" to token) else emptyMap()
                KmpLogUtils.d(TAG, "postEquipmentInfo hasToken=${token.isNotEmpty()}")
                networkClient.post<String>("/tcast/equipment/v1/reportEquipmentId", body = params, extraHeaders = headers)
                KmpLogUtils.d(TAG, "postEquipmentInfo success")
            } catch (e: Exception) {
                KmpLogUtils.e(TAG, "postEquipmentInfo error: ${e.message}")
            }
        }
    }

    /**
     * A null message becomes an empty string, so the callback always gets a non-null String.
     */
    fun forgetPassword(request: ForgetPasswordRequest, callback: (Boolean, String) -> Unit) {
        accountSDK.forgetPassword(request= request){ success, message ->
            callback(success, message.orEmpty())
        }
    }

    fun deleteAccount(request: DeleteAccountRequest, callback: (Boolean, String) -> Unit) {
        accountSDK.deleteAccount(request){ success, message ->
            UserSessionManager.refreshUserInfo()
            callback(success, message.orEmpty())
        }
    }

    fun checkAsset(callback: (Boolean, String?) -> Unit) {
        accountSDK.checkAsset(callback = { success, message ->
            callback(success, message)
        })
    }

    fun onPhoneChanged(value: String) {
        // For example "138-0013 800012345" becomes "13800138000": separators are dropped and extra
        // digits are cut off.
        _phone.value = value.filter { it.isDigit() }.take(11)
    }

    fun onPasswordChanged(value: String) {
        _password.value = value
    }
    fun onVerifyCodeChanged(value: String) {
        // Keeps only digits and at most 6 of them.
        _verifyCode.value = value.filter { it.isDigit() }.take(6)
    }
    private fun validatePhone(): Boolean {
        if (_phone.value.length != 11) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("请输入正确的手机号")) }
            return false
        }
        return true
    }

    /**
     * The checks run in order (length, letter and digit, then characters), and the first failure
     * shows its toast and returns false.
     */
    private fun validatePassword(): Boolean {
        val pwd = _password.value
        if (pwd.length < 8) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("密码最低为8位")) }
            return false
        }
        var hasLetter = false
        var hasDigit = false
        // Only ASCII letters count as letters; isDigit is Unicode-aware.
        pwd.forEach { ch ->
            if (ch in 'a'..'z' || ch in 'A'..'Z') hasLetter = true
            if (ch.isDigit()) hasDigit = true
        }
        // "abcdefgh" fails here because it has no digit; "abc12345" passes.
        if (!hasLetter || !hasDigit) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("密码需包含英文+数字组合")) }
            return false
        }
        // "abc123!!" passes the check above but fails here; a non-ASCII letter such as a CJK
        // character still counts as a letter or digit here, so "abc1234中" passes.
        if (!pwd.all { it.isLetterOrDigit() }) {
            viewModelScope.launch { sendUiEvent(UiEvent.ShowToast("密码不支持特殊字符")) }
            return false
        }
        return true
    }

}
