/*
 * Builds a user's purchase history by querying the purchase endpoint, then the game-info endpoint,
 * and merging the two JSON bodies into PurchaseHistoryItem rows. load runs the steps in order. A
 * Failure from either call is returned unchanged, and a body that does not parse becomes an
 * INVALID_RESPONSE failure. An empty product list returns before the game request is made. The
 * helpers only read JSON, except resolveImageUrl, which also reads the image base address from
 * AppInfo.
 */
package com.prisazo.hyp.purchase

import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.HypResult
import cn.evvitra.ad.inland.support.AppInfo
import cn.evvitra.ad.inland.support.GameInfoRequest
import cn.evvitra.ad.inland.support.JsonUtils
import cn.evvitra.ad.inland.support.PurchaseHistoryItem
import cn.evvitra.ad.inland.support.PurchaseHistoryRequest
import cn.evvitra.ad.inland.support.optString

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal object PurchaseHistoryRepository {
    suspend fun load(
        userId: String,
        channel: String = "hyp",
        appId: String = AppInfo.appId(),
        platform: String = "mobile",
        token: String? = null
    ): HypResult<List<PurchaseHistoryItem>> {
        // userId is trimmed before it is sent, and token is passed as given, even when it is null.
        return when (val historyResult = ApiProvider.purchaseApi().queryPurchased(PurchaseHistoryRequest(userId.trim(), token))) {
            is HypResult.Failure -> historyResult
            is HypResult.Success -> {
                val historyRoot = JsonUtils.parseObjectOrNull(historyResult.value)
                    ?: return HypResult.Failure("INVALID_RESPONSE", "已购产品接口返回格式错误")
                val products = extractObjectArray(historyRoot, "proList")
                // With no products, the game-info request is skipped, so this path cannot fail on
                // the second call.
                if (products.isEmpty()) {
                    return HypResult.Success(emptyList())
                }

                // Game info is fetched once for the whole list, keyed by channel, appId and
                // platform rather than by product.
                when (val gameResult = ApiProvider.gameApi().queryGameInfo(GameInfoRequest(channel, appId, platform, token))) {
                    is HypResult.Failure -> gameResult
                    is HypResult.Success -> {
                        val gameRoot = JsonUtils.parseObjectOrNull(gameResult.value)
                            ?: return HypResult.Failure("INVALID_RESPONSE", "游戏信息接口返回格式错误")
                        // A missing userConsumMap only leaves consumed hours empty. A missing data
                        // object drops every product.
                        HypResult.Success(
                            mergeProducts(
                                products = products,
                                consumptions = getObjectOrEmpty(historyRoot, "userConsumMap"),
                                games = getObjectOrEmpty(gameRoot, "data")
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns an empty list when the key is absent or is not an array, and skips elements that are
     * not objects: [{}, 3] yields one entry.
     */
    fun extractObjectArray(source: JsonObject, key: String): List<JsonObject> {
        return (source[key] as? JsonArray).orEmpty()
            .mapNotNull { it as? JsonObject }
    }

    fun mergeProducts(
        products: List<JsonObject>,
        consumptions: JsonObject,
        games: JsonObject
    ): List<PurchaseHistoryItem> {
        // Keeps product order but drops a product whose trimmed project is blank or has no object
        // under that key in games, so the result can be shorter than the input.
        return products.mapNotNull { product ->
            val projectId = optString(product, "project").trim()
            if (projectId.isBlank()) return@mapNotNull null
            val game = games[projectId] as? JsonObject ?: return@mapNotNull null
            val startDate = optString(product, "startDate")
            PurchaseHistoryItem(
                id = "$projectId:$startDate",
                projectId = projectId,
                title = optString(game, "gameName").takeIf(CharSequence::isNotBlank) ?: projectId,
                imageUrl = resolveImageUrl(optString(game, "imgs")),
                consumedHours = (consumptions[projectId] as? JsonObject)?.let { optString(it, "consum") }.orEmpty(),
                startDate = startDate
            )
        }
    }

    /**
     * A missing or non-object value becomes an empty JsonObject, so callers never handle null.
     */
    fun getObjectOrEmpty(source: JsonObject, key: String): JsonObject {
        return source[key] as? JsonObject ?: JsonObject(emptyMap())
    }

    /**
     * imgs is itself a JSON string, and its wh169 field holds the path. Input that does not parse
     * yields an empty string.
     */
    fun resolveImageUrl(imageJson: String): String {
        val imageUrl = JsonUtils.parseObjectOrNull(imageJson)
            ?.let { optString(it, "wh169") }
            .orEmpty()
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            return imageUrl
        }

        // Relative paths are joined onto the configured base address.
        val baseUrl = AppInfo.imageBaseUrl().trimEnd('/')
        val relativePath = imageUrl.trimStart('/')
        // Trimming both sides leaves exactly one slash at the join: base "a/" and path "/b.png"
        // give "a/b.png". A blank path, or a blank base, returns the path unjoined.
        return if (imageUrl.isBlank() || baseUrl.isBlank()) imageUrl else "$baseUrl/$relativePath"
    }
}
