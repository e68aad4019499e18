package cn.evvitra.ad.inland.support

/**
 * 账号资料（登录结果与用户信息接口返回的用户部分）
 */
data class UserData(
    var accountId: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var nickname: String? = null,
    var email: String? = null,
    var countryCode: String? = null,
    var token: String? = null,
)

/**
 * Fields the profile holds win over this user's; the rest stay.
 */
fun UserData.mergeProfile(profile: UserData?): UserData {
    if (profile == null) return this
    return copy(
        avatar = profile.avatar ?: avatar,
        phone = profile.phone ?: phone,
        nickname = profile.nickname ?: nickname,
        email = profile.email ?: email,
        countryCode = profile.countryCode ?: countryCode,
    )
}
