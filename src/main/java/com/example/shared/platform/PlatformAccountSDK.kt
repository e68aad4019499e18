/*
 * Wraps the account library's AccountManager for Android: the constructor configures and
 * initializes it and starts a remote config load, and each public method builds a request body,
 * calls configStore asynchronously and reports through a plain Kotlin callback. Logged-in user
 * data lives in two places: the in-memory userInfoBean and the "user_prefs" SharedPreferences
 * file. Successful logins and getUserInfo write both, removeLoginCache and loginout clear both,
 * and getLoginUserInfo reads memory first and falls back to the file. Tokens are not kept by this
 * class between calls; they are read from the library's tokenManager each time user data is saved
 * or read.
 */
package com.example.shared.platform

import android.content.Context

import cn.evvitra.ad.inland.support.AccessInfo
import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import com.ralsadex.honghu.accountsdk.openapi.ResultCallback
import cn.evvitra.ad.inland.support.UserData

import com.example.shared.base.network.config.KMPEnv
import com.example.shared.base.network.config.KmpApiSecretProvider
import com.example.shared.feature.user.domain.SendCodeRequest
import com.example.shared.feature.user.domain.UserInfo
import com.example.shared.foundation.utils.KmpLogUtils
import com.example.shared.foundation.utils.SettingsUtils
import com.ralsadex.honghu.accountsdk.bean.TclError
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants
import com.ralsadex.honghu.accountsdk.openapi.AccountManager

/**
 * 平台账号 SDK 跨平台包装器
 */
class PlatformAccountSDK {
    /**
     * Null until a login or getUserInfo succeeds, and reset by removeLoginCache; it does not
     * survive a process restart, which is why getLoginUserInfo also reads SharedPreferences.
     */
    private var userInfoBean: UserData? = null

    // 优先使用 Activity，如无则 fallback 到 ApplicationContext
    private fun getActivityContext(): Context {
        // Password login and sending a code pass this context to the library, while the other
        // calls pass none.
        return PlatformContextProvider.androidPlatformContext.activity ?: getContext()
    }

    private fun getContext(): Context {
        // Every SharedPreferences read and write goes through this context, so all of them hit the
        // same "user_prefs" file whichever screen is active.
        return PlatformContextProvider.androidPlatformContext.appContext
    }

    /**
     * 从登录结果中保存用户信息到本地
     * @param userData LoginResult.userData，包含登录结果中的用户信息
     */
    private fun saveUserInfoFromAccessInfo(userData: cn.evvitra.ad.inland.support.UserData?) {
        // A successful login whose result has no user data leaves both caches untouched, yet the
        // caller is still told the login succeeded.
        if (userData == null) return
        KmpLogUtils.d(TAG, "saveUserInfoFromAccessInfo: accountId=${userData.accountId}, nickname=${userData.nickname}, avatar=${userData.avatar}, phone=${userData.phone}")

        // 从 TokenManager 获取 token
        val token = AccountManager.getInstance().tokenManager.getToken()
        // Only the first ten characters of the token are logged.
        KmpLogUtils.d(TAG, "saveUserInfoFromAccessInfo: accessToken=${token?.take(10)}")

        // userData 已经包含了 phone、nickname、avatar 等字段
        userInfoBean = UserData(userData.accountId, userData.avatar, phone=userData.phone, nickname=userData.nickname)

        // 保存 token 和用户信息到 SharedPreferences，应用重启后仍可读取
        val context = getContext()
        // These key names are also read by getLoginUserInfo and written by getUserInfo; renaming
        // one here without the others breaks the fallback read.
        val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // apply writes in the background; a null value passed to putString removes that key, so a
        // null token deletes any stored user_token.
        prefs.edit()
            .putString("user_token", token)
            .putString("user_id", userData.accountId?.toString())
            .putString("user_nickname", userData.nickname)
            .putString("user_avatar", userData.avatar)
            .putString("user_phone", userData.phone)
            .apply()
        KmpLogUtils.d(TAG, "saveUserInfoFromAccessInfo: saved to SharedPreferences")
    }

    // Android 端为空操作
    fun checkAsset(callback: (success: Boolean, errorMsg: String?) -> Unit) {
    }

    companion object {
        private const val TAG = "PlatformAccountSDK"
        /**
         * Public because the same name is used as both the settings key and the system property
         * name when resolving the server URL in init.
         */
        const val KEY_ACCOUNT_URL = "account_global_url"
    }

    init {
        // isTest selects both the credentials and the default server URL, so test and production
        // settings stay paired.
        val isTest = KMPEnv.isTest
        // For globalUrl, a value stored in settings wins, then a system property of the same name,
        // and only then the built-in default for the current environment.
        val info = cn.evvitra.ad.inland.support.ConfigInfo().apply {
            appId = KmpApiSecretProvider.accountAppId(isTest)
            appSecret = KmpApiSecretProvider.accountSecret(isTest)
            name = "多屏互动"
            version = getAppVersionName()
            appContext = getContext()
            packageName = getAppPackageName()
            tenantId = "tcl"
            lang = "cn"
            deviceId = getDeviceId()                // 设备唯一标识
            areaType = AccountConstants.AreaType.china
            platform = "android"
            // A setting (account_global_url) points the account server at this machine.
            globalUrl = SettingsUtils.getString(KEY_ACCOUNT_URL, System.getProperty(KEY_ACCOUNT_URL) ?: if (isTest) {
                "https://account-sit.example/multi/"
            } else {
                "https://ch.account.example"
            })
            enabled = true
            debug = true
        }
        KmpLogUtils.d(TAG, "setupConfiguration")
        // initialize must run before setupConfig, because loadConfig goes through the configStore
        // of the initialized AccountManager.
        AccountManager.getInstance().initialize(info)
        setupConfig()
    }

    private fun setupConfig() {
        // The loaded config is only logged and failures are ignored; login calls made right after
        // construction do not wait for this load.
        AccountManager.getInstance().configStore.loadConfig(object : ResultCallback<TclError, ClientAndCountryInfo> {
            override fun onSucceed(data: ClientAndCountryInfo?) {
                KmpLogUtils.d(TAG, "setupConfig onSucceed: $data")
            }

            override fun onError(error: TclError?) {
                // 配置加载失败时不做处理
            }
        })
    }

    /**
     * 验证码登录
     */
    fun loginWithVerifyCode(phone: String, verifyCode: String, callback: (success: Boolean, errorMsg: String?) -> Unit) {
        // The phone number is sent as the login name with a fixed country code, the same as in
        // password login.
        val body = cn.evvitra.ad.inland.support.QuickLoginBody(
            loginName = phone,
            vcode = verifyCode,
            pwdType = "CN"
        ).also {
            it.setCountryCode("+86")
        }
        AccountManager.getInstance().configStore.quickLogin(body, object : ResultCallback<TclError, AccessInfo> {
            override fun onSucceed(data: AccessInfo?) {
                // Both caches are written before the caller is told about success, so a
                // getLoginUserInfo call made inside the callback already sees the new user.
                saveUserInfoFromAccessInfo(data?.userInfo)
                callback(true, null)
            }
            override fun onError(error: TclError?) {
                callback(false, error?.message)
            }
        })
    }

    /**
     * 账号密码登录
     */
    fun loginWithAccount(phone: String, password: String, callback: (success: Boolean) -> Unit) {
        // Only an empty password is rejected locally, without a network call; a password of only
        // spaces is still sent.
        if (password.isEmpty()) {
            KmpLogUtils.e(TAG, "loginWithAccount: password is empty")
            callback(false)
            return
        }
        val body = cn.evvitra.ad.inland.support.LoginBody(
            loginName = phone,
            password = password,
            pwdType = "CN"
        ).also {
            it.setCountryCode("+86")
        }
        AccountManager.getInstance().configStore.login(body, getActivityContext(), object : ResultCallback<TclError, AccessInfo> {
            override fun onSucceed(data: AccessInfo?) {
                saveUserInfoFromAccessInfo(data?.userInfo)
                callback(true)
            }
            override fun onError(error: TclError?) {
                KmpLogUtils.e(TAG, "loginWithAccount onError: code=${error?.code}, message=${error?.message}")
                callback(false)
            }
        })
    }

    /**
     * 发送验证码
     *   - type 7: 注销账号场景；type 6: 找回密码场景；其余为登录场景
     */
    fun sendVerifyCodeWithAccount(send: SendCodeRequest, callback: (success: Boolean, error: VerifyCodeError?) -> Unit) {
        val bindType  = AccountConstants.VerifyCodeBindType.PHONE
        // The request type is compared as an integer: 7 gives DELETE_ACCOUNT, 6 gives
        // FORGET_PASSWORD, and any other value, for example 1, gives LOGIN.
        val verifyType = when (send.type.toInt()) {
            7 -> AccountConstants.VerifyCodeSceneType.DELETE_ACCOUNT
            6 -> AccountConstants.VerifyCodeSceneType.FORGET_PASSWORD
            else -> AccountConstants.VerifyCodeSceneType.LOGIN
        }
        val body = cn.evvitra.ad.inland.support.VerifyCodeBody(
            loginName = send.phone,
            bindType = bindType.value,
            verifyType = verifyType.value
        ).also {
            it.setAreaCode("+86")
        }
        KmpLogUtils.d(TAG, "sendVerifyCode: phone=${send.phone}, type=${send.type}, bindType=${bindType.value}, sceneType=${verifyType.value}, areaCode=${body.areaCode}")
        AccountManager.getInstance().configStore.sendVerifyCode(body, getActivityContext(), object : ResultCallback<TclError, Any> {
            override fun onSucceed(data: Any?) { callback(true, null) }
            // Unlike the other callbacks, the error here is non-null, and its code and message are
            // turned into a VerifyCodeError for the caller.
            override fun onError(error: TclError) {
                KmpLogUtils.e(TAG, "sendVerifyCodeWithAccount error: ${error.code}, ${error.message}")
                callback(false, VerifyCodeError.fromPlatformError(error.code, error.message))
            }
        })
    }

    /**
     * 获取登录用户信息（同步缓存读取）
     * @return UserInfo | null
     */
    fun getLoginUserInfo(): UserInfo? {
        // 尝试从 AccountManager 获取 token（可能为 null，需 fallback）
        val tokenManager = AccountManager.getInstance().tokenManager
        // The token is read from the library on every call instead of being cached, so it reflects
        // any change the library has made since the last save.
        val liveToken = tokenManager?.getToken()
        KmpLogUtils.d(TAG, "getLoginUserInfo: liveToken=${liveToken?.take(10)}, tokenManager=${tokenManager != null}")

        // 读取 SharedPreferences
        val context = getContext().applicationContext
        val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val cachedUserId = prefs.getString("user_id", null)

        val uInfo = UserInfo()
        // When the in-memory copy exists, only the live token is used, so the token can be null
        // here even if SharedPreferences still holds one.
        if (userInfoBean != null) {
            // 内存缓存可用：从 userInfoBean 构建，token 取自 AccountManager
            uInfo.token = liveToken
            uInfo.userId = userInfoBean?.accountId?.toString()
            uInfo.nickname = userInfoBean?.nickname
            uInfo.avatar = userInfoBean?.avatar
            uInfo.phone = userInfoBean?.phone
            return uInfo
        } else if (cachedUserId != null) {
            // 内存缓存不可用：从 SharedPreferences 读取用户信息
            uInfo.token = liveToken ?: prefs.getString("user_token", null)
            uInfo.userId = cachedUserId
            uInfo.nickname = prefs.getString("user_nickname", null)
            uInfo.avatar = prefs.getString("user_avatar", null)
            uInfo.phone = prefs.getString("user_phone", null)
            return uInfo
        }
        // Null means no user: nothing in memory and no stored user_id, which also happens when the
        // last save had a null accountId.
        return null
    }

    /**
     * 刷新用户信息并缓存
     */
    fun getUserInfo(callback: ((Boolean) -> Unit)? = null) {
        AccountManager.getInstance().configStore.fetchUserInfo(object : ResultCallback<TclError, cn.evvitra.ad.inland.support.UserData> {
            override fun onSucceed(data: cn.evvitra.ad.inland.support.UserData?) {
                // A successful fetch with null data still clears the in-memory copy, while
                // SharedPreferences keeps its old values because the save below is skipped.
                userInfoBean = data
                KmpLogUtils.d(TAG, "getUserInfo onSucceed: accountId=${data?.accountId}, nickname=${data?.nickname}, avatar=${data?.avatar}, phone=${data?.phone}")
                // 同步保存到 SharedPreferences
                if (data != null) {
                    val tokenManager = AccountManager.getInstance().tokenManager
                    val token = tokenManager.getToken()
                    val context = getContext()
                    val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                    prefs.edit()
                        .putString("user_token", token)
                        .putString("user_id", data.accountId?.toString())
                        .putString("user_nickname", data.nickname)
                        .putString("user_avatar", data.avatar)
                        .putString("user_phone", data.phone)
                        .apply()
                }
                // Success is reported even when the fetched data was null.
                callback?.invoke(true)
            }
            override fun onError(error: TclError?) {
                KmpLogUtils.e(TAG, "getUserInfo onError: code=${error?.code}, message=${error?.message}")
                callback?.invoke(false)
            }
        })
    }

    /**
     * Returns the stored object itself, so callers see the value replaced by the next login or
     * fetch and null after logout.
     */
    fun getUserInfoBean(): UserData? = userInfoBean

    /**
     * 登出
     */
    fun loginout(callback: (success: Boolean) -> Unit) {
        // Both branches run the same local logout and cache clear, so the callback always receives
        // true.
        AccountManager.getInstance().configStore.logout(object : ResultCallback<TclError, Boolean> {
            override fun onSucceed(data: Boolean?) {
                AccountManager.getInstance().logout()
                removeLoginCache()
                callback(true)
            }
            override fun onError(error: TclError?) {
                // 服务端登出失败时，本地清理后仍视为成功
                AccountManager.getInstance().logout()
                removeLoginCache()
                callback(true)
            }
        })
    }

    /**
     * 清除缓存的登录信息
     */
    fun removeLoginCache() {
        userInfoBean = null
        val context = getContext()
        val prefs = context.getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        // clear wipes the whole "user_prefs" file, including any keys not written by this class.
        prefs.edit().clear().apply()
    }

    /**
     * 忘记密码/重置密码
     */
    fun forgetPassword(request: com.example.shared.feature.user.domain.ForgetPasswordRequest, callback: (success: Boolean, errorMsg: String?) -> Unit) {
        KmpLogUtils.d(TAG, "forgetPassword: phone=${request.phone}, countryCode=${request.countryCode}")
        val body = cn.evvitra.ad.inland.support.FindPasswordBody(
            vcode = request.code,
            loginName = request.phone,
            password = request.password
        ).also {
            // The country code comes from the request here, unlike the logins and sending a code,
            // which use a fixed one.
            it.setCountryCode(request.countryCode)
        }
        AccountManager.getInstance().configStore.findPassword(body, object : ResultCallback<TclError, Boolean> {
            override fun onSucceed(data: Boolean?) {
                KmpLogUtils.d(TAG, "forgetPassword onSucceed: result=$data")
                // A success response with no data is reported as failure.
                callback(data ?: false, null)
            }
            override fun onError(error: TclError?) {
                KmpLogUtils.e(TAG, "forgetPassword onError: code=${error?.code}, message=${error?.message}")
                // Here the error code is passed as the message string, while other methods pass
                // the error's message text.
                callback(false, error?.code?.toString())
            }
        })
    }

    /**
     * 删除账号
     */
    fun deleteAccount(request: com.example.shared.feature.user.domain.DeleteAccountRequest, callback: (success: Boolean, errorMsg: String?) -> Unit) {
        val body = cn.evvitra.ad.inland.support.DeleteAccountBody(
            loginName = request.phone,
            accountType = AccountConstants.VerifyCodeBindType.PHONE.value,
            vcode = request.code
        ).also {
            it.setCountryCode(request.countryCode)
        }
        AccountManager.getInstance().configStore.deleteAccount(body, "", object : ResultCallback<TclError, Boolean> {
            // As in forgetPassword, a success response with null data becomes false.
            override fun onSucceed(data: Boolean?) { callback(data ?: false, null) }
            override fun onError(error: TclError?) { callback(false, error?.message) }
        })
    }
}
