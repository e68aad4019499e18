package cn.evvitra.ad.inland.support

data class ServiceTokenResponse(val serviceToken: String? = null, val expiresIn: Long? = null)
