package cn.evvitra.ad.inland.support

class ThirdSupportBody(val appId: String? = null, val region: String? = null)
