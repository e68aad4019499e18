package cn.evvitra.ad.inland.support

data class TokenResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
