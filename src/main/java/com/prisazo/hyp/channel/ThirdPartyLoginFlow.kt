/*
 * Runs a third-party login through the user API from either an open id or a login token, then
 * records the returned user in ThirdLoginStore and UserSessionStore and starts login polling. The
 * request callback is the only place that fills the local memberId and loginInfo. After thirdLogin
 * returns, those two values alone decide whether polling starts and whether true is returned.
 * Outcomes reach the caller through onLog, onToast and onSuccess.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.DeviceIdProvider
import cn.evvitra.ad.inland.support.KeyValueStore
import cn.evvitra.ad.inland.support.LoginTypeMapper
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.ThirdLoginRequest
import cn.evvitra.ad.inland.support.ThirdLoginResult
import cn.evvitra.ad.inland.support.ThirdLoginStore
import cn.evvitra.ad.inland.support.UserSessionStore
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings
import com.prisazo.hyp.user.UserLoginPollingManager

object ThirdPartyLoginFlow {
    /**
     * Returns true only when the callback saved a user with a non-blank id; if neither callback
     * has run by the time thirdLogin returns, it returns false without a toast.
     */
    suspend fun login(
        uid: String,
        platform: Int,
        loginType: String,
        frame: KeyValueStore,
        onToast: (String) -> Unit,
        onLog: (String) -> Unit,
        logPrefix: String = loginType,
        stoken: String? = null,
        loginToken: String? = null,
        onSuccess: (ThirdLoginResult) -> Unit = {},
    ): Boolean {
        // A null or whitespace token becomes "", and "  abc " becomes "abc".
        val safeToken = loginToken?.trim().orEmpty()

        // Either credential on its own is enough; the request is skipped only when both are blank.
        if (uid.isBlank() && safeToken.isBlank()) {
            onLog("$logPrefix thirdLogin skip: credential is empty")
            onToast(LocalizedStrings.getString(AppStringKey.LoginThirdUidEmpty))
            return false
        }

        // Filled in by the request callback once the login result is saved.
        var memberId = ""
        var loginInfo: ThirdLoginResult? = null
        val normalizedLoginType = LoginTypeMapper.INSTANCE.normalizeLoginType(loginType)
        // The device id serves as loginPlatform in the request and as deviceId for polling.
        val loginPlatform = DeviceIdProvider.getDeviceId(frame)

        // The log reports "token" whenever a token is present, even if a uid was also given.
        onLog(
            "$logPrefix thirdLogin start item=${AppInfo.item()} " +
                "project=${AppInfo.project()} platform=$platform " +
                "credentialType=${if (safeToken.isNotBlank()) "token" else "uid"}"
        )

        // openId is sent even when blank; loginToken is sent as null rather than "".
        ApiProvider.userApi().thirdLogin(
            ThirdLoginRequest(
                item = AppInfo.item(),
                project = AppInfo.project(),
                loginPlatform = loginPlatform,
                openId = uid,
                thirdPlatform = platform,
                stoken = stoken,
                loginToken = safeToken.takeIf { it.isNotBlank() },
            ),
            object : ResultCallback {
                override fun onSuccess(json: String) {
                    val data = ThirdLoginResult.parse(json)
                    val userInfo = data.user()

                    // On this path memberId stays blank, so login returns false after the toast.
                    if (userInfo == null || userInfo.userId.isBlank()) {
                        onLog("$logPrefix thirdLogin success but user is empty")
                        onToast(LocalizedStrings.getString(AppStringKey.LoginUserInfoEmpty))
                        return
                    }

                    val userId = userInfo.userId
                    // The boolean flag is stored as 1 or 0.
                    val cacheLoginHyp = if (data.isCacheLoginHyp()) 1 else 0
                    ThirdLoginStore.save(
                        memberId = userId,
                        thirdId = userInfo.userId,
                        loginInfo = userInfo,
                        cacheLoginHyp = cacheLoginHyp
                    )
                    // The session's existing token is passed back in, so this response does not
                    // replace it.
                    UserSessionStore.INSTANCE.applyLoginJson(
                        userInfo.toJsonObject(
                            userId = userId,
                            openId = uid,
                            cacheLoginHyp = cacheLoginHyp
                        ),
                        normalizedLoginType,
                        UserSessionStore.INSTANCE.token,
                        userId
                    )
                    UserSessionStore.INSTANCE.isDeviceLogin = false
                    // A token-only login keeps the previously stored thirdId.
                    if (uid.isNotBlank()) {
                        UserSessionStore.INSTANCE.thirdId = uid
                    }
                    // memberId is read back from the session after applyLoginJson rather than
                    // taken from the local userId.
                    memberId = UserSessionStore.userId
                    loginInfo = data
                    onLog(
                        "$logPrefix thirdLogin saved userId=${UserSessionStore.userId} " +
                            "memberId=${UserSessionStore.memberId} " +
                            "thirdId=${UserSessionStore.thirdId} " +
                            "uid=${UserSessionStore.uid} " +
                            "proList=${data.proList().size}"
                    )
                }

                // A non-blank server message is shown as is; otherwise the localized failure text
                // is shown. memberId stays blank.
                override fun onFailure(code: Int, errorMessage: String) {
                    onLog("$logPrefix thirdLogin failed code=$code message=$errorMessage")
                    onToast(
                        errorMessage.ifBlank {
                            LocalizedStrings.getString(AppStringKey.LoginThirdFailed)
                        }
                    )
                }
            }
        )

        // Copies the var into a val so the null check smart-casts it for onSuccess.
        val user = loginInfo
        if (memberId.isBlank() || user == null) {
            return false
        }

        // Polling is started with the device id and member id, and only after that is
        // startIfLoggedIn called.
        UserLoginPollingManager.startUserLogin(
            packageName = AppInfo.packageName(),
            deviceId = loginPlatform,
            userId = memberId,
            appendLog = onLog
        )
        UserLoginPollingManager.startIfLoggedIn(loginPlatform, onLog)
        // onSuccess runs before the success toast and receives the full parsed result, not only
        // the user.
        onSuccess(user)
        onToast(LocalizedStrings.getString(AppStringKey.LoginSuccess))
        return true
    }
}
