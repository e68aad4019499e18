package cn.evvitra.ad.inland.support

import android.content.Context
import java.io.File

/**
 * 账号仓库：校验参数、附带本地令牌、调用远程接口并维护本地登录态
 */
interface RepositoryApi {
    suspend fun updateUserInfo(body: UpdateUserInfoBody): Result<UserData>
    suspend fun uploadAvatar(file: File, onProgress: (Long, Long) -> Unit): Result<UserData>
    suspend fun unbind(body: UnbindBody): Result<List<Any>>
    suspend fun checkOriginBind(body: CheckOriginBindBody): Result<Boolean>
    suspend fun getBindInfo(): Result<List<Any>>
    suspend fun getUserInfo(): Result<UserData>
    suspend fun deleteAccount(body: DeleteAccountBody): Result<Boolean>
    suspend fun quickLogin(body: QuickLoginBody): Result<AccessInfo>
    suspend fun findPassword(body: FindPasswordBody): Result<Boolean>
    suspend fun thirdLoginByAuthToken(body: ThirdAuthTokenBody): Result<ThirdLoginResponse>
    suspend fun getClientAndCountryInfo(): Result<ClientAndCountryInfo>
    suspend fun getThirdSupport(body: ThirdSupportBody): Result<ThirdSupportResponse>
    suspend fun loginVerifyResult(body: VerifyCodeRequest): Result<AccessInfo>
    suspend fun freezeAccount(body: FreezeBody): Result<Boolean>
    suspend fun getCountryByAccount(request: AccountCountryRequest): Result<CountryResponse>
    suspend fun register(body: BindAccountRequest): Result<AccessInfo>
    suspend fun checkToken(token: String?): Result<Any>
    suspend fun checkAccountAssets(token: String): Result<Boolean>
    suspend fun thirdLoginByAuthCode(body: ThirdAuthCodeBody): Result<ThirdLoginResponse>
    suspend fun unfreezeAccount(body: FreezeBody): Result<Boolean>
    suspend fun checkRefreshToken(refreshToken: String?): Result<Any>
    suspend fun thirdBindByValidCode(body: ThirdValidCodeBody): Result<ThirdLoginResponse>
    suspend fun getServiceToken(packageToken: String): Result<ServiceTokenResponse>
    suspend fun logout(): Result<Boolean>
    suspend fun checkPasswordExist(): Result<Boolean>
    suspend fun bind(body: BindBody): Result<List<Any>>
    suspend fun login(body: LoginBody, context: Context?): Result<AccessInfo>
    suspend fun sendVerifyCode(body: VerifyCodeBody, context: Context?): Result<Unit>
    suspend fun thirdBindThird(body: ThirdBindBody): Result<Boolean>
    suspend fun thirdUnBindThird(body: ThirdUnbindBody): Result<Any>
    suspend fun changePassword(body: ChangePasswordBody): Result<Boolean>
    suspend fun getThirdBindList(): Result<ThirdBindResponse>
    suspend fun refreshToken(): Result<TokenResponse>
}
