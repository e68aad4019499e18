package cn.evvitra.ad.inland.support

/** A snapshot of the HYP SDK's signed-in user. */
data class UserSession(
    val userToken: String = "",
    val memberId: String = "",
    val userId: String = "",
    val isVip: Boolean = false,
    val uid: Long = 0L,
    val order: Int = 0,
    val wxUnionId: String = "",
    val thirdId: String = "",
    val isBindWx: Boolean = false,
    val isBindPhone: Boolean = false,
    val isBindApple: Boolean = false,
    val isBindEmail: Boolean = false,
    val isDeviceLogin: Boolean = false,
    val phone: String = "",
    val loginType: String = "",
)
