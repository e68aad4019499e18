/*
 * Performs the account SDK's network calls and turns each server reply into a Kotlin Result.
 * Top-level extension functions on RemoteDataSource build an API proxy with ApiClient.create and
 * block for the first response. When the payload is missing, they map the reply to AccountError
 * values using the message classifiers isAccessToken and isRefreshToken; thrown exceptions go
 * through ErrorMapper.toAccountError. RemoteDataSource implements RemoteDataSourceApi by moving
 * each call onto Dispatchers.IO and routing token-bearing calls through executeWithTokenRefresh.
 * That helper retries once after a refresh when the first attempt fails with
 * AccountError.TokenExpired, using a Mutex and two cached tokens so concurrent callers that expire
 * together share a single refresh.
 */
package com.ralsadex.honghu.accountsdk.data.datasource

import cn.evvitra.ad.inland.support.AccountApi
import cn.evvitra.ad.inland.support.ApiClient
import cn.evvitra.ad.inland.support.BindApi
import cn.evvitra.ad.inland.support.BindBody
import cn.evvitra.ad.inland.support.ChangePasswordBody
import cn.evvitra.ad.inland.support.CheckOriginBindBody
import cn.evvitra.ad.inland.support.PasswordApi
import cn.evvitra.ad.inland.support.AccountCountryRequest
import cn.evvitra.ad.inland.support.BindAccountRequest
import cn.evvitra.ad.inland.support.DeleteAccountBody
import cn.evvitra.ad.inland.support.FindPasswordBody
import cn.evvitra.ad.inland.support.FreezeBody
import cn.evvitra.ad.inland.support.LocalDataSource
import cn.evvitra.ad.inland.support.AccessInfo
import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import cn.evvitra.ad.inland.support.CountryResponse
import cn.evvitra.ad.inland.support.ServiceTokenResponse
import cn.evvitra.ad.inland.support.ThirdBindResponse
import cn.evvitra.ad.inland.support.ThirdLoginResponse
import cn.evvitra.ad.inland.support.ThirdSupportResponse
import cn.evvitra.ad.inland.support.UserData
import cn.evvitra.ad.inland.support.LoginBody
import cn.evvitra.ad.inland.support.QuickLoginBody
import cn.evvitra.ad.inland.support.RemoteDataSourceApi
import cn.evvitra.ad.inland.support.SendVerifyCodeBody
import cn.evvitra.ad.inland.support.ServiceTokenBody
import cn.evvitra.ad.inland.support.ThirdBindBody
import cn.evvitra.ad.inland.support.ThirdValidCodeBody
import cn.evvitra.ad.inland.support.ThirdAuthCodeBody
import cn.evvitra.ad.inland.support.ThirdAuthTokenBody
import cn.evvitra.ad.inland.support.ThirdSupportBody
import cn.evvitra.ad.inland.support.ThirdUnbindBody
import cn.evvitra.ad.inland.support.TokenResponse
import cn.evvitra.ad.inland.support.UnbindBody
import cn.evvitra.ad.inland.support.UpdateUserInfoBody
import cn.evvitra.ad.inland.support.VerifyCodeRequest

import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.MultipartBody

/**
 * 描述:远程数据
 */

internal suspend fun RemoteDataSource.checkAccountAssetsRequest(token: String): Result<Boolean> {
    return try {
        // Creates a new API proxy on every call and blocks the current thread until the first
        // response arrives; the RemoteDataSource methods run these requests inside
        // withContext(Dispatchers.IO), so the wait stays off the caller's thread.
        val result = ApiClient.create(AccountApi::class.java)
            .checkAccountAssets(token)
            .blockingFirst()

        // A non-null data field is the only success signal; the code and message are consulted
        // only when it is null.
        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code ?: ""
            val msg = result.message
            // Branch order matters: code "401" yields TokenExpired even when the message names the
            // refresh token. For example, code "401" with "RefreshToken invalid" becomes
            // TokenExpired, while code "500" with the same message reaches the isRefreshToken
            // branch.
            when {
                code == "401" || isAccessToken(msg) -> {
                    // TokenExpired is the only error that makes executeWithTokenRefresh refresh
                    // the tokens and retry.
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    // The failure carries whatever ErrorMapper.handleTokenExpired returns for a
                    // rejected refresh token; executeWithTokenRefresh refreshes only when the
                    // error is AccountError.TokenExpired.
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // Any other missing payload is reported with the server's code and message,
                    // using empty strings when they are absent.
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        // Network, parsing and other thrown exceptions are converted rather than propagated, so
        // callers always get a Result.
        Result.failure(ErrorMapper.toAccountError(e))
    }
}


internal suspend fun RemoteDataSource.checkRefreshTokenRequest(refreshToken: String): Result<Any> {
    return try {
        // Unlike the requests that classify expiry, any missing payload here becomes ServerError,
        // with code and message defaulting to empty strings.
        val result = ApiClient.create(AccountApi::class.java)
            .checkRefreshToken(mapOf("refreshToken" to refreshToken))
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: Result.failure(AccountError.ServerError(result.code.orEmpty(), result.message.orEmpty()))
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkTokenRequest(token: String): Result<Any> {
    return try {
        // The token is sent both in the body map and as the call's second argument; a missing
        // payload becomes ServerError with no expiry classification.
        val result = ApiClient.create(AccountApi::class.java)
            .checkToken(
                mapOf("token" to token),
                token
            )
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: Result.failure(AccountError.ServerError(result.code.orEmpty(), result.message.orEmpty()))
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkPasswordExistRequest(token: String): Result<Boolean> {
    return try {
        // Uses the same rules as checkAccountAssetsRequest: 401 or an access-token message gives
        // TokenExpired, a refresh-token message goes through ErrorMapper, and anything else is
        // ServerError.
        val result = ApiClient.create(PasswordApi::class.java)
            .checkPasswordExists(token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.changePasswordRequest(token: String, request: ChangePasswordBody): Result<Boolean> {
    return try {
        val result = ApiClient.create(PasswordApi::class.java)
            .modifyPasswordWithBoth(request, token)
            .blockingFirst()

        // Only an explicit "true" from the server counts as success
        if (result.data == true) {
            Result.success(true)
        } else {
            // Reached for both data == false and data == null, so a refused change is classified
            // by the same rules as a missing payload.
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // The fixed message is used only when the server sends none.
                    Result.failure(AccountError.ServerError(code, result.message ?: "修改密码失败"))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.bindRequest(token: String, request: BindBody): Result<List<Any>> {
    return try {
        // Any non-null list is success, including an empty one; only null data is treated as
        // failure.
        val result = ApiClient.create(BindApi::class.java)
            .bind(request, token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    // The fixed message is used only when the server sends none.
                    Result.failure(AccountError.ServerError(code, result.message ?: "绑定失败"))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}

internal suspend fun RemoteDataSource.checkOriginBindRequest(token: String, request: CheckOriginBindBody): Result<Boolean> {
    return try {
        // The parameter order is token first, then body; the bind and checkOriginBind methods
        // below pass the access token first to match.
        val result = ApiClient.create(BindApi::class.java)
            .checkOriginBind(request, token)
            .blockingFirst()

        result.data?.let { data ->
            Result.success(data)
        } ?: run {
            val code = result.code.orEmpty()
            val msg = result.message
            when {
                code == "401" || isAccessToken(msg) -> {
                    Result.failure(AccountError.TokenExpired)
                }
                isRefreshToken(msg) -> {
                    Result.failure(ErrorMapper.handleTokenExpired())
                }
                else -> {
                    Result.failure(AccountError.ServerError(code, result.message.orEmpty()))
                }
            }
        }
    } catch (e: Exception) {
        Result.failure(ErrorMapper.toAccountError(e))
    }
}


/**
 * 远程数据源实现
 */
class RemoteDataSource(
    private val localDataSource: LocalDataSource
) : RemoteDataSourceApi {

    /**
     * Serialises refreshes across all coroutines using this instance. The lock is held during the
     * network refresh call, so concurrent callers with an expired token wait rather than each
     * refreshing.
     */
    private val mutex = Mutex()

    // Tokens saved by the most recent refresh, read and written only while holding mutex.
    private var lastRefreshToken: String? = null
    /**
     * Both fields stay null until a refresh succeeds in this instance, so the first expiry after
     * construction always performs a real refresh.
     */
    private var lastAccessToken: String? = null
    
    /* ---------------------------------- 工具方法（协程实现） ---------------------------------- */

    /**
     * 判断是否为 refresh token（包含 "RefreshToken"，不区分大小写）
     */
    internal fun isRefreshToken(token: String?): Boolean {
        // Receives the server's message text, not a token, and null yields false. For example,
        // "RefreshToken expired" gives true and "Access token expired" gives false.
        return token?.contains("RefreshToken", ignoreCase = true) ?: false
    }

    /**
     * 判断是否为 access token（不是 refresh token，且包含 Token 关键字）
     */
    internal fun isAccessToken(token: String?): Boolean {
        // Refresh-token messages are excluded first, so a message matching both keywords counts
        // only as a refresh-token message. For example, "token invalid" gives true through the
        // case-insensitive match, "RefreshToken expired" gives false, and null gives false.
        return token != null && !isRefreshToken(token) && token.contains("Token", ignoreCase = true)
    }


    /* ---------------------------------- 核心：TokenExpired 自动刷新接口 ---------------------------------- */
    /**
     * 统一封装 TokenExpired 处理逻辑
     * 只有返回 AccountError.TokenExpired 时才执行刷新流程
     * 其他错误一律直接返回
     *
     * @param initialToken 本次请求使用的 access token
     * @param block 实际请求逻辑，接收新的 token
     */
    private suspend fun <T> executeWithTokenRefresh(
        initialToken: String,
        block: suspend (String) -> Result<T>
    ): Result<T> {
        // 1. 第一次发起请求
        val firstTry = block(initialToken)

        // 2. 如果成功或非 TokenExpired，直接返回
        if (firstTry.isSuccess || !(firstTry.isFailure && firstTry.exceptionOrNull() is AccountError.TokenExpired)) {
            // The condition reduces to this: continue only when the first attempt failed with
            // TokenExpired; any success or other error is returned untouched.
            return firstTry
        }

        // 3. 获取 RefreshToken
        val seenRefreshToken = localDataSource.getRefreshToken()
        // seenRefreshToken is read before waiting for the lock and compared with the value read
        // inside it; a difference means another coroutine stored new tokens while this one waited.
        val retryAccessToken = mutex.withLock {
            // With no stored refresh token the whole function returns RefreshTokenExpired at once;
            // the return leaves withLock, which releases the mutex.
            val refreshToken = localDataSource.getRefreshToken()
                ?: return Result.failure(AccountError.RefreshTokenExpired)

            // Another call refreshed while this one waited: reuse its new access token.
            val sharedAccessToken = lastAccessToken
            // Example: callers A and B both fail while the stored refresh token is R1. A takes the
            // lock, refreshes to access A2 and refresh R2, and saves them. B then reads R2, which
            // differs from R1 and equals lastRefreshToken, so B skips the network and retries with
            // A2.
            if (refreshToken != seenRefreshToken && refreshToken == lastRefreshToken && sharedAccessToken != null) {
                return@withLock sharedAccessToken
            }

            // 4. 调用刷新
            val refreshResult = this.refreshToken(refreshToken)

            // If the refresh fails, the caller receives the original TokenExpired, not the refresh
            // error.
            if (!refreshResult.isSuccess) {
                // 5. 刷新失败 → 处理 token 过期
                if (firstTry.isFailure && firstTry.exceptionOrNull() is AccountError.TokenExpired) {
                    // At this point firstTry is always TokenExpired, so handleTokenExpired always
                    // runs; its returned value is not used.
                    ErrorMapper.handleTokenExpired()
                }
                return firstTry
            }

            // 6. 保存新 Token
            val newTokenInfo = refreshResult.getOrNull() ?: return firstTry

            val newAccessToken = newTokenInfo.accessToken
            val newRefreshToken = newTokenInfo.refreshToken

            // A missing or empty token in the refresh reply leaves storage and the cached fields
            // unchanged and returns the original failure.
            if (newAccessToken.isNullOrEmpty() || newRefreshToken.isNullOrEmpty()) {
                return firstTry
            }

            // The tokens are persisted through localDataSource, so the next caller's
            // getRefreshToken re-read inside the lock sees the new refresh token that the reuse
            // check compares with lastRefreshToken.
            localDataSource.saveTokens(newAccessToken, newRefreshToken)
            lastAccessToken = newAccessToken
            lastRefreshToken = newRefreshToken
            // This is the value of the withLock block, and the mutex is released before the retry.
            // Only one retry is made, and a second TokenExpired is returned as is.
            newAccessToken
        }

        // 7. 用新 access token 重试原请求
        return block(retryAccessToken)
    }

    /* ---------------------------------- 接口实现 ---------------------------------- */
    // -----------------------------------------------------------
    // 1. login（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun login(body: LoginBody): Result<AccessInfo> {
        // login and the other calls that take no access token go straight to their request
        // function on Dispatchers.IO, since there is no token to refresh.
        return withContext(Dispatchers.IO) {
            loginRequest(body)
        }
    }

    // -----------------------------------------------------------
    // 2. sendVerifyCode（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun sendVerifyCode(body: SendVerifyCodeBody): Result<Unit> =
        withContext(Dispatchers.IO) {
            sendVerifyCodeRequest(body)
        }

    // -----------------------------------------------------------
    // 3. getServiceToken（需要刷新）
    // -----------------------------------------------------------
    override suspend fun getServiceToken(body: ServiceTokenBody, token: String): Result<ServiceTokenResponse> =
        withContext(Dispatchers.IO) {
            // The block receives the caller's token on the first attempt and the refreshed one on
            // the retry, so the request is sent twice whenever a refresh happens.
            executeWithTokenRefresh(token) { access ->
                getServiceTokenRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 4. deleteAccount（需要刷新）
    // -----------------------------------------------------------
    override suspend fun deleteAccount(body: DeleteAccountBody, token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                deleteAccountRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 5. thirdUnBindThird（需要刷新）
    // -----------------------------------------------------------
    override suspend fun thirdUnBindThird(body: ThirdUnbindBody, token: String): Result<Any> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                thirdUnBindThirdRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 6. getThirdBindList（需要刷新）
    // -----------------------------------------------------------
    override suspend fun getThirdBindList(token: String): Result<ThirdBindResponse> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                getThirdBindListRequest(access)
            }
        }

    // -----------------------------------------------------------
    // 7. unbind（需要刷新）
    // -----------------------------------------------------------
    override suspend fun unbind(body: UnbindBody, token: String): Result<List<Any>> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                unbindRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 8. quickLogin（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun quickLogin(body: QuickLoginBody): Result<AccessInfo> =
        withContext(Dispatchers.IO) {
            quickLoginRequest(body)
        }

    // -----------------------------------------------------------
    // 9. findPassword（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun findPassword(body: FindPasswordBody): Result<Boolean> =
        withContext(Dispatchers.IO) {
            findPasswordRequest(body)
        }

    // -----------------------------------------------------------
    // 10. thirdLoginByAuthToken（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun thirdLoginByAuthToken(body: ThirdAuthTokenBody): Result<ThirdLoginResponse> =
        withContext(Dispatchers.IO) {
            thirdLoginByAuthTokenRequest(body)
        }

    // -----------------------------------------------------------
    // 11. getClientAndCountryInfo（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun getClientAndCountryInfo(): Result<ClientAndCountryInfo> =
       withContext(Dispatchers.IO) {
           getClientAndCountryInfoRequest()
       }

    // -----------------------------------------------------------
    // 12.getThirdSupport（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun getThirdSupport(body: ThirdSupportBody): Result<ThirdSupportResponse> =
        withContext(Dispatchers.IO) {
            getThirdSupportRequest(body)
        }

    // -----------------------------------------------------------
    // 13. 人机校验之后回调
    // -----------------------------------------------------------
    override suspend fun loginVerifyResult(verifyCodeRequest: VerifyCodeRequest): Result<AccessInfo> =
        withContext(Dispatchers.IO) {
            loginVerifyResultRequest(verifyCodeRequest)
        }

    // -----------------------------------------------------------
    // 14. 冻结账户
    // -----------------------------------------------------------
    override suspend fun freezeAccount(body: FreezeBody): Result<Boolean> =
        withContext(Dispatchers.IO) {
            freezeAccountRequest(body)
        }

    // -----------------------------------------------------------
    // 15. 获取账号属于的国家
    // -----------------------------------------------------------
    override suspend fun getCountryByAccount(body: AccountCountryRequest): Result<CountryResponse> =
        withContext(Dispatchers.IO) {
            getCountryByAccountRequest(body)
        }

    // -----------------------------------------------------------
    // 16. 注册
    // -----------------------------------------------------------
    override suspend fun register(request: BindAccountRequest): Result<AccessInfo> =
        withContext(Dispatchers.IO) {
            registerRequest(request)
        }

    // -----------------------------------------------------------
    // 17. 检查token是否有效
    // -----------------------------------------------------------
    override suspend fun checkToken(token: String): Result<Any> =
        withContext(Dispatchers.IO) {
            // checkToken does not use executeWithTokenRefresh, so an expired token is reported
            // rather than refreshed.
            checkTokenRequest(token)
        }

    // -----------------------------------------------------------
    // 18. 检查账号相关
    // -----------------------------------------------------------
    override suspend fun checkAccountAssets(token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // checkAccountAssetsRequest can return TokenExpired, so this call can trigger a
            // refresh and a single retry.
            executeWithTokenRefresh(token) { access ->
                checkAccountAssetsRequest(access)
            }
        }

    override suspend fun thirdLoginByAuthCode(body: ThirdAuthCodeBody): Result<ThirdLoginResponse> =
        withContext(Dispatchers.IO) {
            thirdLoginByAuthCodeRequest(body)
        }

    // -----------------------------------------------------------
    // 21. 解除冻结
    // -----------------------------------------------------------
    override suspend fun unfreezeAccount(body: FreezeBody): Result<Boolean> =
        withContext(Dispatchers.IO) {
            unfreezeAccountRequest(body)
        }
    
    // -----------------------------------------------------------
    // 22. 检查refreshToken是否有效
    // -----------------------------------------------------------
    override suspend fun checkRefreshToken(request: String): Result<Any> =
       withContext(Dispatchers.IO) {
           // Checking a refresh token never triggers a refresh; failures come back as ServerError
           // or a mapped exception.
           checkRefreshTokenRequest(request)
       }

    // -----------------------------------------------------------
    // 23. 三方绑定使用
    // -----------------------------------------------------------
    override suspend fun thirdBindByValidCode(body: ThirdValidCodeBody): Result<ThirdLoginResponse> =
        withContext(Dispatchers.IO) {
            thirdBindByValidCodeRequest(body)
        }

    // -----------------------------------------------------------
    // 9. refreshToken（不需要刷新）
    // -----------------------------------------------------------
    override suspend fun refreshToken(token: String): Result<TokenResponse> =
        withContext(Dispatchers.IO) {
            // executeWithTokenRefresh calls this method while holding the mutex, so it must stay
            // outside the refresh wrapper. A wrapped call reaching the refresh path would wait on
            // the same Mutex, which is not reentrant.
            refreshTokenRequest(token)
        }

    // -----------------------------------------------------------
    // 10. thirdBindThird（需要刷新）
    // -----------------------------------------------------------
    override suspend fun thirdBindThird(body: ThirdBindBody, token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                thirdBindThirdRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 11. uploadAvatar（需要刷新）
    // -----------------------------------------------------------
    override suspend fun uploadAvatar(avatar: MultipartBody, token: String): Result<UserData> =
        withContext(Dispatchers.IO) {
            // The same MultipartBody object is passed to both attempts, so a refresh makes the
            // upload request run a second time.
            executeWithTokenRefresh(token) { access ->
                uploadAvatarRequest(avatar, access)
            }
        }

    // -----------------------------------------------------------
    // 12. checkOriginBind（需要刷新）
    // -----------------------------------------------------------
    override suspend fun checkOriginBind(body: CheckOriginBindBody, token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // The arguments go token first to match checkOriginBindRequest's signature.
            executeWithTokenRefresh(token) { access ->
                checkOriginBindRequest(access, body)
            }
        }

    // -----------------------------------------------------------
    // 13. getUserInfo（需要刷新）
    // -----------------------------------------------------------
    override suspend fun getUserInfo(token: String): Result<UserData> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                getUserInfoRequest(access)
            }
        }

    // -----------------------------------------------------------
    // 14. updateUserInfo（需要刷新）
    // -----------------------------------------------------------
    override suspend fun updateUserInfo(body: UpdateUserInfoBody, token: String): Result<UserData> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                updateUserInfoRequest(body, access)
            }
        }

    // -----------------------------------------------------------
    // 15. getBindInfo（需要刷新）
    // -----------------------------------------------------------
    override suspend fun getBindInfo(token: String): Result<List<Any>> =
        withContext(Dispatchers.IO) {
            executeWithTokenRefresh(token) { access ->
                getBindInfoRequest(access)
            }
        }

    // -----------------------------------------------------------
    // 16. checkPasswordExist（需要刷新）
    // -----------------------------------------------------------
    override suspend fun checkPasswordExist(token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // checkPasswordExistRequest can return TokenExpired for code "401" or an access-token
            // message, which is what makes this refresh path run.
            executeWithTokenRefresh(token) { access ->
               checkPasswordExistRequest(access)
            }
        }

    // -----------------------------------------------------------
    // 17. logout（需要刷新）
    // -----------------------------------------------------------
    override suspend fun logout(token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // logout goes through the refresh path, so an expired access token is refreshed and
            // the logout is retried with the new one.
            executeWithTokenRefresh(token) { access ->
                logoutRequest(access)
            }
        }

    // -----------------------------------------------------------
    // 18. bind（需要刷新）
    // -----------------------------------------------------------
    override suspend fun bind(body: BindBody, token: String): Result<List<Any>> =
        withContext(Dispatchers.IO) {
            // bindRequest takes the token as its first parameter and the body second.
            executeWithTokenRefresh(token) { access ->
                bindRequest(access, body)
            }
        }

    // -----------------------------------------------------------
    // 19. changePassword（需要刷新）
    // -----------------------------------------------------------
    override suspend fun changePassword(body: ChangePasswordBody, token: String): Result<Boolean> =
        withContext(Dispatchers.IO) {
            // changePasswordRequest treats a false result like a missing payload, so a refused
            // change that also carries code "401" or an access-token message triggers a refresh
            // and retry.
            executeWithTokenRefresh(token) { access ->
                changePasswordRequest(access, body)
            }
        }



}
