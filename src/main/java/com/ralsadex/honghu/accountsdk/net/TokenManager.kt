/*
 * Keeps the access and refresh tokens in memory, restoring them from TclSDKMMKV and writing them
 * back on updates. Each new pair gets its expiry read by TokenParser and is copied into the loaded
 * user info. While the refresh token is unexpired, a coroutine is scheduled that calls
 * requestTokenRefresh after 70% of the access token's lifetime. loadTokens must run before
 * getToken or the validity checks can see stored tokens.
 */
package com.ralsadex.honghu.accountsdk.net

import cn.evvitra.ad.inland.support.DispatcherProvider
import cn.evvitra.ad.inland.support.Logger
import com.ralsadex.honghu.accountsdk.openapi.ResultCallback
import cn.evvitra.ad.inland.support.TokenParser
import cn.evvitra.ad.inland.support.TokenResponse
import com.ralsadex.honghu.accountsdk.bean.TclError
import com.ralsadex.honghu.accountsdk.openapi.AccountManager
import com.ralsadex.libmmkv.wapper.TclSDKMMKV
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object TokenManager {
    private val TAG = "TokenManager"
    private var token: String = ""
    private var refreshToken: String = ""
    /**
     * Expiry times in epoch seconds, parsed from each token; the checks compare them with the
     * current milliseconds divided by 1000.
     */
    private var tokenExpireTime: Int = 0
    private var refreshTokenExpireTime: Int = 0
    /**
     * The one pending refresh coroutine; scheduleRefresh cancels it before launching another.
     */
    private var delayedTask: Job? = null
    private val scope = CoroutineScope(DispatcherProvider.dispatcher())

    fun getToken() = token
    fun loadTokens() {
        val (savedToken, savedRefreshToken) = TclSDKMMKV.let { it.getToken() to it.getRefreshToken() }
        // Passes false so values just read from storage are not written back.
        updateTokens(savedToken, savedRefreshToken, false)
    }

    /**
     * Passes true so the empty strings also overwrite the stored tokens.
     */
    fun clearTokens() = updateTokens("", "", true)
    fun isTokenValid(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        Logger.d("token present=${token.isNotEmpty()}   \ntokenExpireTime=$tokenExpireTime")
        // An empty token is invalid whatever the expiry; otherwise its expiry second must still be
        // ahead of now.
        return token.isNotEmpty() && tokenExpireTime > currentTime
    }

    fun isRefreshTokenValid(): Boolean {
        val currentTime = System.currentTimeMillis() / 1000
        Logger.d("refreshToken present=${refreshToken.isNotEmpty()}   \n refreshTokenExpireTime=$refreshTokenExpireTime")
        return refreshToken.isNotEmpty() && refreshTokenExpireTime > currentTime
    }

    fun updateTokens(newToken: String, newRefreshToken: String, isUpdate: Boolean) {
        // Nothing happens when both values are unchanged, so repeating the same pair neither
        // persists nor reschedules anything.
        if (token != newToken || refreshToken != newRefreshToken) {
            token = newToken
            refreshToken = newRefreshToken
            if (isUpdate)
                TclSDKMMKV.let {
                    it.setToken(token)
                    it.setRefreshToken(refreshToken)
                }
            tokenExpireTime = newToken.let { TokenParser.parseExpireTime(it) }
            refreshTokenExpireTime = newRefreshToken.let { TokenParser.parseExpireTime(it) }
            // Only when user info is loaded does it take the new pair and get saved again.
            AccountManager.userInfoLiveData.value?.let {
                it.token = token
                it.refreshToken = refreshToken
                TclSDKMMKV.setUserInfo(it)
            }
            if (isRefreshTokenValid())
                scheduleRefresh()
        }
    }

    fun requestTokenRefresh() {
        AccountManager.configStore.refreshToken(object : ResultCallback<Any?, Any?> {
            override fun onError(msg: Any?) = onTokenError(msg as TclError)
            override fun onSucceed(result: Any?) = onTokenSuccess(result as TokenResponse)
            fun onTokenSuccess(tokenResponse: TokenResponse) {

            }

            fun onTokenError(tclError: TclError) {
            }
        })
    }

    private fun scheduleRefresh() {
        delayedTask?.cancel()
        delayedTask = scope.launch {
            val nowTime = System.currentTimeMillis() / 1000
            // If the token's times cannot be parsed, pair is null, the wait is skipped and the
            // refresh is requested at once.
            val pair = TokenParser.parseTokenTimes(getToken())
            pair?.run {
                // Refresh once 70% of the token's lifetime has passed
                var tokenValidTime = ((expiresTime - createTime) * 0.7).toInt() + createTime
                // Example: createTime 1000 and expiresTime 2000 give tokenValidTime 1700; at now
                // 1200 the wait is 500 s, passed to delay as 500000 ms, and once that point has
                // passed the refresh runs immediately.
                var delay = tokenValidTime - nowTime
                Logger.d("startDelayedTask  ready expiresTime=$expiresTime  createTime=$createTime   tokenValidTime=$tokenValidTime  currentTime=$nowTime  $delay")
                if (tokenValidTime > nowTime) {
                    delay *= 1000
                    delay(delay)
                }
            }
            Logger.d("startDelayedTask  refreshToken")
            requestTokenRefresh()
        }
    }
}
