package cn.evvitra.ad.inland.support

object BindNameChecker {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")

    @JvmStatic
    fun isEmail(name: String?): Boolean = name != null && EMAIL.matches(name)
}
