package cn.evvitra.ad.inland.support

/** The signed-in session of the HYP SDK; a reset signs the user out. */
object SdkSession {
    fun reset() {
        UserSessionStore.INSTANCE.clear()
    }
}
