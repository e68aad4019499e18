/*
 * Builds a LoginRequest from productId and params with a null third argument, passes it to
 * service.login and returns its result; exceptions propagate.
 */
package app.bridge

import cn.evvitra.ad.inland.support.GoogleAuthService
import cn.evvitra.ad.inland.support.LoginRequest
import kotlinx.serialization.json.JsonElement

internal class PayRequestLambda(
    private val service: GoogleAuthService,
    private val productId: String,
    private val params: JsonElement?,
) {
    suspend fun run() = service.login(
        LoginRequest(productId, params, null)
    )
}
