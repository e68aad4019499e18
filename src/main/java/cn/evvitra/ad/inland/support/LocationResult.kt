package cn.evvitra.ad.inland.support

data class LocationResult(val url: String? = null)
