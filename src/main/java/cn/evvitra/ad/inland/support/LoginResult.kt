package cn.evvitra.ad.inland.support

/** Outcome of a channel login; message tells why it failed. */
data class LoginResult(val isSuccess: Boolean, val message: String = "") {
    fun errorMessage(): String = message
}
