package cn.evvitra.ad.inland.support

object MessageFormatter {
    /** The key of a region's domain for an app, e.g. "app1_US". */
    fun format(appId: String?, countryCode: String?): String = "${appId.orEmpty()}_${countryCode.orEmpty()}"
}
