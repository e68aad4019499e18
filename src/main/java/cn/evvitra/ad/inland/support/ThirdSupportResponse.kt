package cn.evvitra.ad.inland.support

data class ThirdSupportResponse(val platforms: List<String>? = null)
