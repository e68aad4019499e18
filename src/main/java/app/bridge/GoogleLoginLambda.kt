package app.bridge

import cn.evvitra.ad.inland.support.GoogleAuthService
import cn.evvitra.ad.inland.support.LoginRequest
import cn.evvitra.ad.inland.support.Logger5
import kotlinx.serialization.json.JsonElement
import kotlin.coroutines.cancellation.CancellationException

/**
 * 在协程中执行 Google 登录操作，失败时只记录日志。
 */
internal class GoogleLoginLambda(
    private val service: GoogleAuthService,
    private val productId: String,
    private val params: JsonElement?,
) {
    suspend fun run() {
        // Cancellation is rethrown; any other Throwable is caught, so failures are only logged and
        // never reach the caller.
        try {
            service.login(
                LoginRequest(productId, params, null)
            )
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            Logger5.error("HypAndroid", ex) { "Google login operation failed" }
        }
    }
}
