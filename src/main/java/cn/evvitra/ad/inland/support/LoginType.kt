package cn.evvitra.ad.inland.support

/** The login type of a third-party login, as the cache keeps it. */
fun resolveLoginType(loginType: Int): String = loginType.toString()
