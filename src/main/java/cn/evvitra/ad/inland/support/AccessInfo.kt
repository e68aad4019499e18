package cn.evvitra.ad.inland.support

/**
 * 登录态：账号、用户资料与令牌，登录/注册/三方登录的结果，也是本地缓存的用户信息
 */
data class AccessInfo(
    var account: String? = null,
    var authId: String? = null,
    var userInfo: UserData? = null,
    var token: String? = null,
    var loginType: String? = null,
    var countryCode: String? = null,
    var refreshToken: String? = null,
) {
    val accessToken: String?
        get() = token
}
