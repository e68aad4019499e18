package cn.evvitra.ad.inland.support

class ServiceTokenBody(
    val refreshToken: String,
    val packageName: String,
    val packageToken: String,
    val countryCode: String,
)
