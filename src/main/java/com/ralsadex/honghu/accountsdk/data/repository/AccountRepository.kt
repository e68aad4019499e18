/*
 * Carries out account operations by pairing a remote data source with a local data source. Most
 * methods follow the same path: validate the request body, encrypt any password fields, read the
 * stored access or refresh token, call the remote source, and return its Result unchanged.
 * Successful logins and registrations go through updateUserInfoToAccountManager, which stores the
 * access info and both tokens and posts user info and login state to AccountManager. Profile-only
 * changes go through updateCachedUserInfo, which leaves the tokens alone. login and sendVerifyCode
 * first call routeAndSwitchDomain, which in overseas mode looks up the account's country and emits
 * a domain change, and they may add a YiDun captcha step through validateYiDun.
 */
package com.ralsadex.honghu.accountsdk.data.repository

import android.content.Context
import cn.evvitra.ad.inland.support.AccessInfo
import cn.evvitra.ad.inland.support.AccountCountryRequest
import cn.evvitra.ad.inland.support.AppEvents
import cn.evvitra.ad.inland.support.BindAccountRequest
import cn.evvitra.ad.inland.support.BindBody
import cn.evvitra.ad.inland.support.BindNameChecker
import cn.evvitra.ad.inland.support.CaptchaResult
import cn.evvitra.ad.inland.support.CaptchaValidator
import cn.evvitra.ad.inland.support.ChangePasswordBody
import cn.evvitra.ad.inland.support.CheckOriginBindBody
import cn.evvitra.ad.inland.support.ClientAndCountryInfo
import cn.evvitra.ad.inland.support.CountryInfo
import cn.evvitra.ad.inland.support.CountryResponse
import cn.evvitra.ad.inland.support.DeleteAccountBody
import cn.evvitra.ad.inland.support.FindPasswordBody
import cn.evvitra.ad.inland.support.FreezeBody
import cn.evvitra.ad.inland.support.JwtUtils
import cn.evvitra.ad.inland.support.LocalDataSource
import cn.evvitra.ad.inland.support.Logger
import cn.evvitra.ad.inland.support.LoginBody
import cn.evvitra.ad.inland.support.MessageFormatter
import cn.evvitra.ad.inland.support.PasswordEncryptor
import cn.evvitra.ad.inland.support.ProgressRequestBody
import cn.evvitra.ad.inland.support.QuickLoginBody
import com.ralsadex.honghu.accountsdk.data.datasource.RemoteDataSource
import cn.evvitra.ad.inland.support.RepositoryApi
import cn.evvitra.ad.inland.support.SendVerifyCodeBody
import cn.evvitra.ad.inland.support.ServiceTokenBody
import cn.evvitra.ad.inland.support.ServiceTokenResponse
import cn.evvitra.ad.inland.support.ThirdAuthCodeBody
import cn.evvitra.ad.inland.support.ThirdAuthTokenBody
import cn.evvitra.ad.inland.support.ThirdBindBody
import cn.evvitra.ad.inland.support.ThirdBindResponse
import cn.evvitra.ad.inland.support.ThirdLoginResponse
import cn.evvitra.ad.inland.support.ThirdSupportBody
import cn.evvitra.ad.inland.support.ThirdSupportResponse
import cn.evvitra.ad.inland.support.ThirdUnbindBody
import cn.evvitra.ad.inland.support.ThirdValidCodeBody
import cn.evvitra.ad.inland.support.TokenResponse
import cn.evvitra.ad.inland.support.UnbindBody
import cn.evvitra.ad.inland.support.UpdateUserInfoBody
import cn.evvitra.ad.inland.support.UserData
import cn.evvitra.ad.inland.support.VerifyCodeBody
import cn.evvitra.ad.inland.support.VerifyCodeRequest
import cn.evvitra.ad.inland.support.emailOrNull
import cn.evvitra.ad.inland.support.mergeProfile
import cn.evvitra.ad.inland.support.nameOrNull
import cn.evvitra.ad.inland.support.resolveLoginType
import com.blankj.utilcode.util.AppUtils
import com.ralsadex.honghu.accountsdk.error.AccountError
import com.ralsadex.honghu.accountsdk.error.ErrorMapper
import com.ralsadex.honghu.accountsdk.net.TokenManager
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants.AreaType
import com.ralsadex.honghu.accountsdk.openapi.AccountConstants.VerifyCodeSceneType
import com.ralsadex.honghu.accountsdk.openapi.AccountManager
import com.ralsadex.libmmkv.wapper.TclSDKMMKV
import kotlinx.coroutines.suspendCancellableCoroutine
import java.io.File
import kotlin.coroutines.resume
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Repository 实现，协调远程和本地数据源
 */
class AccountRepository(
    private val remoteDataSource: RemoteDataSource, private val localDataSource: LocalDataSource
) : RepositoryApi {

    /**
     * Validation runs before the token lookup, so a bad body reports ValidationError even when the
     * user is signed out. On success the returned UserData replaces only the userInfo field of the
     * AccessInfo currently held in AccountManager. If that LiveData holds no value, nothing is
     * cached, but the remote result is still returned.
     */
    override suspend fun updateUserInfo(body: UpdateUserInfoBody): Result<UserData> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            // validate() signals bad input with IllegalArgumentException. A null exception message
            // falls back to a fixed Chinese text, so ValidationError always carries a non-null
            // message.
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        val r = remoteDataSource.updateUserInfo(body, token)
        if (r.isSuccess) {
            val userInfo = r.getOrThrow()
            AccountManager.userInfoLiveData.value?.let {
                updateCachedUserInfo(it.copy(userInfo = userInfo))
            }
        }
        return r
    }

    /**
     * Needs a stored access token but does no body validation. The upload is a multipart form
     * whose progress goes to onProgress through ProgressRequestBody. On success the cached
     * AccessInfo gets the new userInfo in the same way updateUserInfo does it.
     */
    override suspend fun uploadAvatar(
        file: File, onProgress: (Long, Long) -> Unit
    ): Result<UserData> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        Logger.log("uploadAvatar token ***")
        // The media type comes only from the file extension and ignores case. For example,
        // "Avatar.PNG" gives image/png, and "a.webp" or a name with no extension falls back to
        // image/jpeg.
        val mediaType = when {
            file.name.endsWith(".jpg", true) || file.name.endsWith(
                ".jpeg", true
            ) -> "image/jpeg"

            file.name.endsWith(".png", true) -> "image/png"
            file.name.endsWith(".gif", true) -> "image/gif"
            else -> "image/jpeg"
        }.toMediaTypeOrNull()
        val body = ProgressRequestBody(file.asRequestBody(mediaType), onProgress)
        // The server receives the file under the form field "avatar", with the local file name as
        // its filename.
        val multipart =
            MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("avatar", file.name, body).build()
        val r = remoteDataSource.uploadAvatar(multipart, token)
        if (r.isSuccess) {
            // getOrNull is used here so that a successful result carrying a null body skips the
            // cache update.
            r.getOrNull()?.let { userInfo ->
                Logger.log("uploadAvatar1 userInfo $userInfo")
                AccountManager.userInfoLiveData.value?.let {
                    Logger.log("uploadAvatar2 accessInfo ***")
                    val uu = it.copy(userInfo = userInfo)
                    Logger.log("uploadAvatar3 " + "updatedAccessInfo ***")
                    updateCachedUserInfo(
                        uu
                    )
                }
            }
        }
        return r
    }

    /**
     * The body is changed in place: a non-empty code is replaced by its encrypted form before
     * sending. Reusing the same body instance would send the already encrypted value through
     * encrypt again. Encryption sits inside the try, so an IllegalArgumentException it throws also
     * becomes a ValidationError.
     */
    override suspend fun unbind(body: UnbindBody): Result<List<Any>> {
        try {
            body.validate()
            if (!body.code.isNullOrEmpty()) {
                body.code?.let { body.code = PasswordEncryptor.encrypt(it) }
            }
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.unbind(body, token)
    }

    /**
     * Follows the same steps as unbind: validate, encrypt a non-empty code in place, then require
     * an access token.
     */
    override suspend fun checkOriginBind(body: CheckOriginBindBody): Result<Boolean> {
        try {
            body.validate()
            if (!body.code.isNullOrEmpty()) {
                body.code?.let { body.code = PasswordEncryptor.encrypt(it) }
            }
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.checkOriginBind(body, token)
    }

    /**
     * Only needs the stored access token and leaves local state unchanged.
     */
    override suspend fun getBindInfo(): Result<List<Any>> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.getBindInfo(token)
    }

    /**
     * Refreshes the profile from the server. A success also rewrites the stored and published
     * AccessInfo, but only if one is already cached.
     */
    override suspend fun getUserInfo(): Result<UserData> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        val r = remoteDataSource.getUserInfo(token)
        if (r.isSuccess) {
            AccountManager.userInfoLiveData.value?.let {
                updateCachedUserInfo(
                    it.copy(
                        userInfo = r.getOrThrow()
                    )
                )
            }
        }
        return r
    }

    /**
     * No body validation is done here. A successful deletion does not clear local tokens or user
     * info; the caller must handle that.
     */
    override suspend fun deleteAccount(body: DeleteAccountBody): Result<Boolean> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.deleteAccount(body, token)
    }

    /**
     * All four checks must pass. The two TokenManager checks read TokenManager's own state, not
     * the accessInfo argument, so a non-empty token in accessInfo can still give false.
     */
    fun isAccessInfoValid(accessInfo: AccessInfo?): Boolean {
        if (accessInfo == null || accessInfo.userInfo == null) return false
        if (accessInfo.userInfo?.token.isNullOrEmpty()) return false
        // 检查 token 是否过期
        if (!TokenManager.isTokenValid()) return false

        // 检查 refresh token 是否过期
        if (!TokenManager.isRefreshTokenValid()) return false

        return true
    }

    /**
     * Returns null when no refresh token is stored; callers turn that into an early failure with
     * ?:.
     */
    private suspend fun getRefreshToken() = localDataSource.getRefreshToken()

    /**
     * Returns null when no access token is stored. Most authenticated calls map that to
     * TokenIsNotExist, while checkToken maps it to TokenExpired.
     */
    private suspend fun getAccessToken() = localDataSource.getToken()

    /**
     * The result decides whether a country or phone code belongs with the account: email accounts
     * never get one.
     */
    fun isEmail(account: String): Boolean {
        return BindNameChecker.isEmail(account)
    }

    /**
     * 判断该账号是否已经登录
     */
    suspend fun isLoggedIn(): Boolean {

        // Both tokens must be stored; a missing one means not logged in without decoding anything.
        val accessToken = getAccessToken() ?: return false
        val refreshToken = getRefreshToken() ?: return false

        val accessTokenExpire = JwtUtils.decodeExpire(accessToken)
        val refreshTokenExpire = JwtUtils.decodeExpire(refreshToken)
        // decodeExpire values are compared with epoch seconds. An expiry equal to the current
        // second counts as expired: expire 1000 with now 1000 gives false.
        val currentTime = System.currentTimeMillis() / 1000

        // 检查 token 是否过期
        if (accessTokenExpire <= currentTime || refreshTokenExpire <= currentTime) return false

        // Even with valid tokens, the session counts as logged in only when AccountManager already
        // holds user info in memory.
        return AccountManager.userInfoLiveData.value != null
    }

    /**
     * Matches "CN" case-insensitively, so "cn" also matches. When the list is null or has no
     * match, a built-in China entry with phone code +86 is returned, so the result is never null.
     */
    fun findChinaCountry(info: ClientAndCountryInfo): CountryInfo {
        return info.countries?.find { it.code.equals("CN", ignoreCase = true) } ?: CountryInfo(
            "CN",
            "CN",
            "CN",
            "China",
            "中国",
            "+86"
        )
    }

    /**
     * Prefers the server's defaultCountry and otherwise takes the first listed country. Returns
     * null when the server sent neither.
     */
    fun resolveDefaultCountry(info: ClientAndCountryInfo): CountryInfo? =
        info.defaultCountry ?: info.countries?.firstOrNull() ?: info.countries?.find {
            it.code.equals(
                "CN", ignoreCase = true
            )
        }

    /**
     *  路由和切换域名
     * 验证账号是否存在
     */
    suspend fun routeAndSwitchDomain(
        countryCode: String, account: String, verifyType: Int
    ): Result<Unit> {
        // In domestic mode no lookup happens: logging is initialised and the call succeeds, so the
        // domain is never switched.
        val am = AccountManager
        if (!am.isOverseas()) {
            am.initLogging()
            return Result.success(Unit)
        }

        // An exception thrown while building or sending the lookup is mapped to an AccountError
        // and returned at once. Only phone accounts carry the country code into the request.
        val response = try {
            val r = AccountCountryRequest(account)
            if (!isEmail(account)) {
                r.setCountryCode(countryCode)
            }
            getCountryByAccount(r)
        } catch (e: Exception) {
            return Result.failure(ErrorMapper.toAccountError(e))
        }

        return try {
            val error = response.exceptionOrNull()
            // A successful lookup means the account exists. For a REGISTER scene that becomes
            // AccountExist. Otherwise, if a country code came back, domainChanged is emitted with
            // the app id and that code. An empty country code gives success with no switch.
            if (error == null) {
                response.getOrNull()?.let {
                    if (!it.countryCode().isNullOrEmpty()) {
                        if (verifyType == VerifyCodeSceneType.REGISTER.value) {
                            return Result.failure(AccountError.AccountExist)
                        }

                        AppEvents.domainChanged.emit(MessageFormatter.format(AccountManager.getConfig()?.appId, it.countryCode()))
                    }
                }
                return Result.success(Unit)
            }
            // Only one failure is turned into success: a missing account during registration.
            // Every other error, including AccountNotExist for LOGIN, is returned as a failure.
            if (verifyType == VerifyCodeSceneType.REGISTER.value && error is AccountError.ServerError && error.code == "AccountNotExist") {
                val appConfig = TclSDKMMKV.getAppConfig()
                // The phone code to look up comes from the caller, then the current country, then
                // "+86". For example, an empty countryCode with no country selected searches the
                // app config for "+86". A domain change is emitted only if that country has a
                // regionCode.
                val phoneCode = countryCode.takeIf { it.isNotEmpty() } ?: (
                        am.countryLiveData.value?.phoneCode ?: "+86")
                val findCountry = appConfig?.findCountry(phoneCode)
                if (!findCountry?.regionCode.isNullOrEmpty()) {
                    AppEvents.domainChanged.emit(
                        MessageFormatter.format(
                            AccountManager.getConfig()?.appId, findCountry?.regionCode
                        )
                    )
                }
                Result.success(Unit)
            } else {
                Result.failure(error)
            }
        } catch (e: Exception) {
            Result.failure(ErrorMapper.toAccountError(e))
        }
    }

    /**
     * Used after every full login or registration. It writes both the stored access info and the
     * token pair, then publishes to AccountManager.
     */
    private suspend fun updateUserInfoToAccountManager(accessInfo: AccessInfo) {
        localDataSource.saveAccessInfo(accessInfo)
        // A missing token is stored as an empty string rather than left unchanged, so an earlier
        // token is overwritten.
        val accessToken = accessInfo.accessToken ?: ""
        val refreshToken = accessInfo.refreshToken ?: ""
        localDataSource.updateTokens(accessToken, refreshToken)
        // postValue delivers on the main thread later, so reading userInfoLiveData.value right
        // after this call, as isLoggedIn does, may still return the old value.
        AccountManager.userInfoLiveData.postValue(accessInfo)
        AccountManager.loginStateLiveData.postValue(isAccessInfoValid(accessInfo))
    }

    /**
     * Stores and publishes a user-info-only change. The stored tokens are left as they are.
     */
    private suspend fun updateCachedUserInfo(accessInfo: AccessInfo) {
        localDataSource.saveAccessInfo(accessInfo)
        AccountManager.userInfoLiveData.postValue(accessInfo)
        // The login state is recalculated from isAccessInfoValid, so a profile update can publish
        // false if TokenManager now reports an expired token.
        AccountManager.loginStateLiveData.postValue(isAccessInfoValid(accessInfo))
    }

    /**
     * 提取易盾验证逻辑
     */
    suspend fun validateYiDun(
        context: Context?, areaType: AreaType?
    ): Result<CaptchaResult> {
        // Suspends until the continuation is resumed. ResumeCallback receives the continuation so
        // that the captcha outcome can resume this call. An exception thrown while setting up or
        // starting validation resumes right away with a mapped failure. If the caller's coroutine
        // is cancelled, this call is cancelled as well.
        return suspendCancellableCoroutine { continuation ->
            try {
                val captchaValidator = CaptchaValidator()
                val callback = ResumeCallback(continuation)
                captchaValidator.validate(
                    context, areaType, callback
                )
            } catch (e: Exception) {
                continuation.resume(Result.failure(ErrorMapper.toAccountError(e)))
            }
        }
    }

    /**
     * Needs no stored token. A success saves and publishes the returned AccessInfo as the new
     * session.
     */
    override suspend fun quickLogin(body: QuickLoginBody): Result<AccessInfo> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val r = remoteDataSource.quickLogin(body)
        if (r.isSuccess) {
            updateUserInfoToAccountManager(r.getOrThrow())
        }
        return r
    }

    /**
     * The password is replaced with its encrypted form in place after validation, so validate()
     * checks the plain value.
     */
    override suspend fun findPassword(body: FindPasswordBody): Result<Boolean> {
        try {
            body.validate()
            body.password = PasswordEncryptor.encrypt(body.password)
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        return remoteDataSource.findPassword(body)
    }

    /**
     * The device id and app id from AccountManager are set after validation, so validate() never
     * checks them.
     */
    override suspend fun thirdLoginByAuthToken(body: ThirdAuthTokenBody): Result<ThirdLoginResponse> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val am = AccountManager
        body.setDeviceId(am.deviceReq)
        body.setAppId(am.getConfig()?.tclAppId)
        val r = remoteDataSource.thirdLoginByAuthToken(body)
        // A local session is created only when the response has both a name and an email.
        // Otherwise the successful response is returned without saving anything.
        if (r.isSuccess) {
            val response = r.getOrThrow()
            val account = response.nameOrNull.orEmpty()
            val authId = response.emailOrNull.orEmpty()
            if (account.isNotEmpty() && authId.isNotEmpty()) {
                // The profile is merged into userInfo when userInfo exists. If both are null, the
                // AccessInfo gets a null userInfo.
                val mergedUserInfo = response.userInfo?.mergeProfile(response.profile)
                // A non-blank country code from the merged profile is uppercased, for example "us"
                // becomes "US". A blank or missing one falls back to the current country's code,
                // uppercased, or null.
                val countryCode = mergedUserInfo?.countryCode?.takeIf { code -> !code.isBlank() }
                    ?.uppercase()
                    ?: AccountManager.countryLiveData.value?.code?.uppercase()
                updateUserInfoToAccountManager(
                    AccessInfo(
                    account, authId, mergedUserInfo
                        ?: response.userInfo, response.token, resolveLoginType(
                        body.loginType
                    ), countryCode
                ))
            }
        }
        return r
    }

    /**
     * A failure is returned unchanged with no local writes. A success is saved locally and posted
     * to clientInfoLiveData before the country is resolved.
     */
    override suspend fun getClientAndCountryInfo(): Result<ClientAndCountryInfo> {
        val result = remoteDataSource.getClientAndCountryInfo()
        if (!(result.isSuccess))
            return result
        val info = result.getOrThrow()
        localDataSource.saveClientInfo(info)
        val manager = AccountManager
        manager.clientInfoLiveData.postValue(info)
        // Domestic mode always overwrites the country with China, using findChinaCountry.
        if (!manager.isOverseas()) {
            manager.initLogging()
            manager.saveCountry(findChinaCountry(info))
            return result
        } else {
            // In overseas mode a country the user already chose is kept. Only when none is set is
            // the server default saved, and when that default is null nothing is saved.
            if (manager.countryLiveData.value != null) return result
            resolveDefaultCountry(info)?.let(manager::saveCountry)
            return result
        }
    }

    /**
     * Pass-through with no validation or token.
     */
    override suspend fun getThirdSupport(body: ThirdSupportBody): Result<ThirdSupportResponse> {
        return remoteDataSource.getThirdSupport(body)
    }

    /**
     * A successful verify-code login becomes the new session, just like a password login.
     */
    override suspend fun loginVerifyResult(body: VerifyCodeRequest): Result<AccessInfo> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val r = remoteDataSource.loginVerifyResult(body)
        if (r.isSuccess) {
            updateUserInfoToAccountManager(r.getOrThrow())
        }
        return r
    }

    /**
     * Needs no access token, only a valid body.
     */
    override suspend fun freezeAccount(body: FreezeBody): Result<Boolean> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        return remoteDataSource.freezeAccount(body)
    }

    /**
     * Also used by routeAndSwitchDomain, so a validation failure there shows up as a
     * ValidationError from that route.
     */
    override suspend fun getCountryByAccount(request: AccountCountryRequest): Result<CountryResponse> {
        try {
            request.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        return remoteDataSource.getCountryByAccount(request)
    }

    /**
     * Validation runs before the defaults are filled in. A blank region then becomes "cn" and a
     * blank country code "CN" in the body sent to the server.
     */
    override suspend fun register(body: BindAccountRequest): Result<AccessInfo> {
        try {
            body.validate()
            body.password = PasswordEncryptor.encrypt(body.password)
            if (body.region.isNullOrBlank()) {
                body.region = "cn"
            }
            if (body.countryCode.isNullOrBlank()) {
                body.countryCode = "CN"
            }
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val r = remoteDataSource.register(body)
        if (r.isSuccess) {
            updateUserInfoToAccountManager(r.getOrThrow())
        }
        return r
    }

    /**
     * A non-blank argument wins; a null or blank one, such as "  ", falls back to the stored
     * access token. With neither, the call fails with TokenExpired and makes no network call.
     */
    override suspend fun checkToken(token: String?): Result<Any> {
        val token = token?.takeUnless { it.isBlank() } ?: getAccessToken() ?: return Result.failure(
            AccountError.TokenExpired
        )
        return remoteDataSource.checkToken(token)
    }

    /**
     * Uses the token the caller passes in and never reads stored tokens.
     */
    override suspend fun checkAccountAssets(token: String): Result<Boolean> {
        return remoteDataSource.checkAccountAssets(token)
    }

    /**
     * Same flow as thirdLoginByAuthToken, for the auth-code variant: the device id and app id are
     * added after validation, and a session is saved only when both name and email are present.
     */
    override suspend fun thirdLoginByAuthCode(body: ThirdAuthCodeBody): Result<ThirdLoginResponse> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val am = AccountManager
        body.setDeviceId(am.deviceReq)
        body.setAppId(am.getConfig()?.tclAppId)
        val r = remoteDataSource.thirdLoginByAuthCode(body)
        if (r.isSuccess) {
            val response = r.getOrThrow()
            val account = response.nameOrNull.orEmpty()
            val authId = response.emailOrNull.orEmpty()
            if (account.isNotEmpty() && authId.isNotEmpty()) {
                val mergedUserInfo = response.userInfo?.mergeProfile(response.profile)
                val countryCode= mergedUserInfo?.countryCode?.takeIf { code ->
                    !code.isBlank()
                }?.uppercase()
                    ?: AccountManager.countryLiveData.value?.code?.uppercase()
                updateUserInfoToAccountManager(
                AccessInfo(
                    account,
                    authId,
                    mergedUserInfo ?: response.userInfo,
                    response.token,
                    resolveLoginType(body.loginType),
                    countryCode
                )
                )
            }
        }
        return r
    }

    /**
     * Same shape as freezeAccount: body validation only, no access token.
     */
    override suspend fun unfreezeAccount(body: FreezeBody): Result<Boolean> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        return remoteDataSource.unfreezeAccount(body)
    }

    /**
     * Same fallback rule as checkToken, applied to the refresh token.
     */
    override suspend fun checkRefreshToken(refreshToken: String?): Result<Any> {
        val token = refreshToken?.takeUnless { it.isBlank() } ?: getRefreshToken() ?: return Result.failure(
            AccountError.TokenExpired
        )
        return remoteDataSource.checkRefreshToken(token)
    }

    /**
     * Unlike the two third-party login methods, this one does not add the device id or app id to
     * the body. It saves a session under the same name-and-email condition.
     */
    override suspend fun thirdBindByValidCode(body: ThirdValidCodeBody): Result<ThirdLoginResponse> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val r = remoteDataSource.thirdBindByValidCode(body)
        if (r.isSuccess) {
            val response = r.getOrThrow()
            val account = response.nameOrNull.orEmpty()
            val authId = response.emailOrNull.orEmpty()
            if (account.isNotEmpty() && authId.isNotEmpty()) {
                val mergedUserInfo = response.userInfo?.mergeProfile(response.profile)
                val countryCode = mergedUserInfo?.countryCode?.takeIf { !it.isBlank() }?.uppercase() ?:
                    AccountManager.countryLiveData.value?.code?.uppercase()
                updateUserInfoToAccountManager(
                    AccessInfo(
                        account,
                        authId,
                        mergedUserInfo ?: response.userInfo,
                        response.token,
                        resolveLoginType(body.loginType),
                        countryCode
                    )
                )
            }
        }

        return r
    }

    /**
     * The refresh token is required; the access token is optional and sent as "" when missing. The
     * country code comes from the cached AccessInfo, uppercased, or "" when there is none.
     */
    override suspend fun getServiceToken(packageToken: String): Result<ServiceTokenResponse> {
        val refreshToken = getRefreshToken() ?: return Result.failure(ErrorMapper.handleTokenExpired())
        val countryCode =
            AccountManager.userInfoLiveData.value?.countryCode?.uppercase() ?: ""
        val body = ServiceTokenBody(
            refreshToken, AppUtils.getAppPackageName(), packageToken, countryCode
        )
        return remoteDataSource.getServiceToken(body, getAccessToken() ?: "")
    }


    /**
     * Local tokens and user info are cleared only when the server returns exactly true. A failure
     * or false leaves the session as it is.
     */
    override suspend fun logout(): Result<Boolean> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        val result = remoteDataSource.logout(token)
        if (result.isSuccess && result.getOrNull() == true) {
            localDataSource.clearTokens()
            localDataSource.clearUserInfo()
            AccountManager.userInfoLiveData.postValue(null)
            AccountManager.loginStateLiveData.postValue(false)
        }
        return result
    }

    /**
     * Needs the stored access token and changes no local state.
     */
    override suspend fun checkPasswordExist(): Result<Boolean> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.checkPasswordExist(token)
    }

    /**
     * Unlike unbind, the code field is sent as it is, without encryption.
     */
    override suspend fun bind(body: BindBody): Result<List<Any>> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.bind(body, token)
    }

    /**
     * A null context fails through require as a ValidationError before anything else runs. The
     * password is encrypted in place after validation.
     */
    override suspend fun login(body: LoginBody, context: Context?): Result<AccessInfo> {
        try {
            require(
                context != null
            ) {
                "Context is empty"
            }
            body.validate()
            body.setPassword(PasswordEncryptor.encrypt(body.password))
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        // A routing failure, such as a lookup error, stops the login before any credentials are
        // sent.
        routeAndSwitchDomain(body.countryCode ?: "", body.account, VerifyCodeSceneType.LOGIN.value).onFailure {
            return Result.failure(it)
        }
        var r = remoteDataSource.login(body)
        if (r.isFailure && context != null) {
            r.exceptionOrNull()?.let {
                // Only a failure that maps to NeedYiDunValidation leads to a captcha. The captcha
                // token is set on the body and the login is retried once. If the captcha fails,
                // the first login failure is returned.
                if (ErrorMapper.toAccountError(it) is AccountError.NeedYiDunValidation) {
                    val config = AccountManager.getConfig()
                    val areaType = config?.areaType
                    validateYiDun(context, areaType).getOrNull()?.let {
                        body.setCaptcha(it.token)
                        r = remoteDataSource.login(body)
                    }
                }
            }
        }
        // Only the final result, either the first attempt or the single retry, decides whether a
        // session is saved.
        if (r.isSuccess) {
            updateUserInfoToAccountManager(r.getOrThrow())
        }
        return r
    }

    override suspend fun sendVerifyCode(body: VerifyCodeBody, context: Context?): Result<Unit> {
        // A phone account with no country code gets the current country's phone code. Without one,
        // domestic mode uses "+86" and overseas mode leaves it null for validate() to judge.
        if (!isEmail(body.account)) {
            if (body.countryCode.isNullOrBlank()) {
                val manager = AccountManager
                body.setCountryCode(manager.countryLiveData.value?.phoneCode?.takeIf { code -> !code.isBlank() }
                    ?: if (!manager.isOverseas()) "+86" else null)
            }
        }
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        // 绑定账号时跳过路由和切换域名
        if (body.sceneType != VerifyCodeSceneType.BIND_ACCOUNT.value) {
            routeAndSwitchDomain(body.countryCode ?: "", body.account, body.sceneType).onFailure {
                return Result.failure<Unit>(it)
            }
        }
        // The captcha is run for every send, not only after a server request for it. A captcha
        // failure ends the call. A successful result without a token sends "".
        var r = validateYiDun(
            context, AccountManager.getConfig()?.areaType
        ).onFailure {
            return Result.failure<Unit>(it)
        }.getOrNull()?.token ?: ""
        val verifyCodeBody = SendVerifyCodeBody(
            r, body.account, body.codeLength, body.sceneType
        )
        if (!isEmail(body.account)) {
            // Only phone accounts carry the country code into the outgoing request.
            if (!body.countryCode.isNullOrEmpty()) {
                verifyCodeBody.setCountryCode(body.countryCode)
            }
        }
        if (!body.region.isNullOrEmpty()) {
            verifyCodeBody.setRegion(body.region)
        }
        val manager = AccountManager
        // The configured region takes priority over the body's region. For example, a body region
        // "x" with config region "y" sends "y".
        if (!manager.getConfig()?.region.isNullOrEmpty()) {
            verifyCodeBody.setRegion(manager.getConfig()?.region)
        }
        return remoteDataSource.sendVerifyCode(verifyCodeBody)
    }

    override suspend fun thirdBindThird(body: ThirdBindBody): Result<Boolean> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.thirdBindThird(body, token)
    }

    override suspend fun thirdUnBindThird(body: ThirdUnbindBody): Result<Any> {
        try {
            body.validate()
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.thirdUnBindThird(body, token)
    }

    /**
     * Both passwords are encrypted in place before the access token is checked, so a signed-out
     * call has still changed the body.
     */
    override suspend fun changePassword(body: ChangePasswordBody): Result<Boolean> {
        try {
            body.validate()
            body.setOldPassword(PasswordEncryptor.encrypt(body.oldPassword))
            body.setNewPassword(PasswordEncryptor.encrypt(body.newPassword))
        } catch (e: IllegalArgumentException) {
            return Result.failure(AccountError.ValidationError(e.message ?: "参数校验失败"))
        }
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.changePassword(body, token)
    }

    /**
     * Needs the stored access token.
     */
    override suspend fun getThirdBindList(): Result<ThirdBindResponse> {
        val token = getAccessToken() ?: return Result.failure(AccountError.TokenIsNotExist)
        return remoteDataSource.getThirdBindList(token)
    }

    /**
     * The new pair is stored only when both tokens are non-empty. Otherwise the old tokens stay,
     * even though the successful result is still returned. User info and LiveData are not touched.
     */
    override suspend fun refreshToken(): Result<TokenResponse> {
        val refreshToken = getRefreshToken() ?: return Result.failure(ErrorMapper.handleTokenExpired())
        val r = remoteDataSource.refreshToken(refreshToken)
        if (r.isSuccess) {
            r.getOrThrow().let { tokenResponse ->
                if (!tokenResponse.accessToken.isNullOrEmpty() && !tokenResponse.refreshToken.isNullOrEmpty()) {
                    localDataSource.updateTokens(
                        tokenResponse.accessToken, tokenResponse.refreshToken
                    )
                }
            }
        }
        return r
    }

}
