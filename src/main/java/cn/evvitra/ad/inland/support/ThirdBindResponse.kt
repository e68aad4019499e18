package cn.evvitra.ad.inland.support

data class ThirdBindResponse(val binds: List<ThirdLoginResponse>? = null)
