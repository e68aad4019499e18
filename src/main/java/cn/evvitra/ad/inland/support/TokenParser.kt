package cn.evvitra.ad.inland.support

object TokenParser {
    fun parseTokenTimes(token: String): TokenInfo? {
        val claims = JwtUtils.payload(token) ?: return null
        return TokenInfo(expiresTime = claims.optInt("exp", 0), createTime = claims.optInt("iat", 0))
    }

    fun parseExpireTime(token: String): Int = parseTokenTimes(token)?.expiresTime ?: 0
}
