package cn.evvitra.ad.inland.support

import com.ralsadex.honghu.accountsdk.net.TokenManager
import com.ralsadex.libmmkv.wapper.TclSDKMMKV

/**
 * 本地数据源：令牌与登录态缓存（TclSDKMMKV），令牌经 TokenManager 更新
 */
class LocalDataSource {
    /** The stored access token, null when there is none. */
    suspend fun getToken(): String? = TclSDKMMKV.getToken().takeIf { it.isNotEmpty() }

    suspend fun getRefreshToken(): String? = TclSDKMMKV.getRefreshToken().takeIf { it.isNotEmpty() }

    suspend fun saveAccessInfo(accessInfo: AccessInfo) = TclSDKMMKV.setUserInfo(accessInfo)

    suspend fun updateTokens(accessToken: String, refreshToken: String) =
        TokenManager.updateTokens(accessToken, refreshToken, true)

    suspend fun saveTokens(accessToken: String, refreshToken: String) = updateTokens(accessToken, refreshToken)

    suspend fun clearTokens() = TokenManager.clearTokens()

    suspend fun clearUserInfo() = TclSDKMMKV.clearUserInfo()

    suspend fun saveClientInfo(info: ClientAndCountryInfo) = TclSDKMMKV.setAppConfig(info)
}
