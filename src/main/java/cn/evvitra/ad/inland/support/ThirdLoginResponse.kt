package cn.evvitra.ad.inland.support

data class ThirdLoginResponse(
    val name: String? = null,
    val email: String? = null,
    val userInfo: UserData? = null,
    val profile: UserData? = null,
    val token: String? = null,
)

val ThirdLoginResponse.nameOrNull: String? get() = name?.takeIf { it.isNotBlank() }
val ThirdLoginResponse.emailOrNull: String? get() = email?.takeIf { it.isNotBlank() }
