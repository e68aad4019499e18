package cn.evvitra.ad.inland.support

/**
 * The SDK's hidden values stay hidden here: the text is handed on as stored, not decoded.
 */
object StringDecryptor {
    @JvmStatic
    fun decrypt(stored: String): String = stored

    @JvmStatic
    fun decryptAlt(stored: String): String = stored
}
