/*
 * Builds a QueryRequest from productId and params with a null third argument, passes it to
 * service.query and returns its result; exceptions propagate.
 */
package app.bridge

import cn.evvitra.ad.inland.support.GoogleAuthService
import cn.evvitra.ad.inland.support.QueryRequest
import kotlinx.serialization.json.JsonElement

internal class ProductQueryLambda(
    private val service: GoogleAuthService,
    private val productId: String,
    private val params: JsonElement?,
) {
    suspend fun run() = service.query(
        QueryRequest(productId, params, null)
    )
}
