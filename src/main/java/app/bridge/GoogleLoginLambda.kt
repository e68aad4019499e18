package app.bridge

import cn.evvitra.ad.inland.support.GoogleAuthService
import cn.evvitra.ad.inland.support.LoginRequest
import cn.evvitra.ad.inland.support.Logger5
import kotlinx.serialization.json.JsonElement

/**
 * 在协程中执行 Google 登录操作，失败时只记录日志。
 */
internal class GoogleLoginLambda(
    private val service: GoogleAuthService,
    private val productId: String,
    private val params: JsonElement?,
) {
    suspend fun run() {
        // Throwable is caught, cancellation included, so failures are only logged and never reach
        // the caller.
        try {
            service.login(
                LoginRequest(productId, params, null)
            )
        } catch (ex: Throwable) {
            Logger5.error("HypAndroid", ex) { "Google login operation failed" }
        }
    }
}
