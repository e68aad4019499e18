package cn.evvitra.ad.inland.support

import okhttp3.MultipartBody

/**
 * 账号服务的远程接口（每个调用对应一个服务端请求）
 */
interface RemoteDataSourceApi {
    suspend fun login(body: LoginBody): Result<AccessInfo>
    suspend fun sendVerifyCode(body: SendVerifyCodeBody): Result<Unit>
    suspend fun getServiceToken(body: ServiceTokenBody, token: String): Result<ServiceTokenResponse>
    suspend fun deleteAccount(body: DeleteAccountBody, token: String): Result<Boolean>
    suspend fun thirdUnBindThird(body: ThirdUnbindBody, token: String): Result<Any>
    suspend fun getThirdBindList(token: String): Result<ThirdBindResponse>
    suspend fun unbind(body: UnbindBody, token: String): Result<List<Any>>
    suspend fun quickLogin(body: QuickLoginBody): Result<AccessInfo>
    suspend fun findPassword(body: FindPasswordBody): Result<Boolean>
    suspend fun thirdLoginByAuthToken(body: ThirdAuthTokenBody): Result<ThirdLoginResponse>
    suspend fun getClientAndCountryInfo(): Result<ClientAndCountryInfo>
    suspend fun getThirdSupport(body: ThirdSupportBody): Result<ThirdSupportResponse>
    suspend fun loginVerifyResult(verifyCodeRequest: VerifyCodeRequest): Result<AccessInfo>
    suspend fun freezeAccount(body: FreezeBody): Result<Boolean>
    suspend fun getCountryByAccount(body: AccountCountryRequest): Result<CountryResponse>
    suspend fun register(request: BindAccountRequest): Result<AccessInfo>
    suspend fun checkToken(token: String): Result<Any>
    suspend fun checkAccountAssets(token: String): Result<Boolean>
    suspend fun thirdLoginByAuthCode(body: ThirdAuthCodeBody): Result<ThirdLoginResponse>
    suspend fun unfreezeAccount(body: FreezeBody): Result<Boolean>
    suspend fun checkRefreshToken(request: String): Result<Any>
    suspend fun thirdBindByValidCode(body: ThirdValidCodeBody): Result<ThirdLoginResponse>
    suspend fun refreshToken(token: String): Result<TokenResponse>
    suspend fun thirdBindThird(body: ThirdBindBody, token: String): Result<Boolean>
    suspend fun uploadAvatar(avatar: MultipartBody, token: String): Result<UserData>
    suspend fun checkOriginBind(body: CheckOriginBindBody, token: String): Result<Boolean>
    suspend fun getUserInfo(token: String): Result<UserData>
    suspend fun updateUserInfo(body: UpdateUserInfoBody, token: String): Result<UserData>
    suspend fun getBindInfo(token: String): Result<List<Any>>
    suspend fun checkPasswordExist(token: String): Result<Boolean>
    suspend fun logout(token: String): Result<Boolean>
    suspend fun bind(body: BindBody, token: String): Result<List<Any>>
    suspend fun changePassword(body: ChangePasswordBody, token: String): Result<Boolean>
}
