/*
 * Wraps a recharge gateway's callback-style calls in suspend functions. Each call builds a request
 * from the channel config, session ids and values looked up in a JSON params element. It passes a
 * callback that stores either a parsed result or an error message in local holders, then reads
 * those holders once the gateway call returns. Small helpers turn looked-up strings into typed
 * request fields with defaults, and buildOrderParams merges a chosen SaleInfoBean's fields into
 * the params object.
 */
package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.ApiProvider
import cn.evvitra.ad.inland.support.JsonUtilsKt
import cn.evvitra.ad.inland.support.OrderStatus
import cn.evvitra.ad.inland.support.OrderStatusRequest
import cn.evvitra.ad.inland.support.RechargeOrder
import cn.evvitra.ad.inland.support.RechargeOrderRequest
import cn.evvitra.ad.inland.support.RechargeProducts
import cn.evvitra.ad.inland.support.RechargeProductsRequest
import cn.evvitra.ad.inland.support.ResultCallback
import cn.evvitra.ad.inland.support.SaleInfoBean
import cn.evvitra.ad.inland.support.UserSessionStore
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Loads recharge products, creates pay orders and queries their status. */
object RechargePaySupport {

    fun isRechargeUrl(url: String): Boolean {
        return url == "hypnative://recharge/list" || url == "hypnative://r2/recharge"
    }

    /**
     * Falls back to memberId whenever thirdId is empty or whitespace only.
     */
    fun getChannelKey(): String = UserSessionStore.thirdId.ifBlank { UserSessionStore.memberId }

    /**
     * Throws only when no products came back and the failure callback left a non-blank message; a
     * parse failure or a blank error message yields an empty list instead.
     */
    suspend fun loadRechargeProducts(config: ChannelConfig, params: JsonElement): List<SaleInfoBean> {
        var resultHolder: List<SaleInfoBean> = emptyList()
        var errorHolder = ""
        val gateway = ApiProvider.rechargeApi()
        // Province defaults to "440" when absent or blank. The member field falls back to the
        // channel key, which itself falls back to memberId.
        val request = RechargeProductsRequest(
            resolveProject(config, params),
            JsonUtilsKt.findStringByKeys(params, "province").ifBlank { "440" },
            UserSessionStore.memberId.ifBlank { getChannelKey() },
            config.channelId,
            getChannelKey(),
            params.getIntParam("useWallet", default = 0),
        )
        gateway.products(
            request,
            object : ResultCallback {
                override fun onSuccess(json: String) {
                    // A parse exception leaves an empty list and does not set errorHolder, so the
                    // caller sees no products rather than an error.
                    runCatching { resultHolder = RechargeProducts.parse(json).products() }
                        .onFailure { resultHolder = emptyList() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        val products = resultHolder
        if (products.isEmpty() && errorHolder.isNotBlank()) {
            throw IllegalStateException(errorHolder)
        }
        return products
    }

    /**
     * Returns the parsed order, or throws IllegalStateException carrying the failure or parse
     * message, or "create order failed" when that message is blank.
     */
    suspend fun createOrder(
        config: ChannelConfig,
        params: JsonElement,
        productCode: String,
        salesId: String,
        payType: Int,
        project: String,
        userId: String,
    ): RechargeOrder {
        var resultHolder: RechargeOrder? = null
        var errorHolder = ""
        val gateway = ApiProvider.rechargeApi()
        // Project and channelId are each passed twice, and userId stands in for memberId when the
        // session has none. Missing params fall back to useWallet 0, contract 0, proVersion
        // "1000", second true, resType 1 and type 0. openId is looked up under "openId" or
        // "openid", and a params value that is not an object becomes an empty JsonObject.
        val request = RechargeOrderRequest(
            payType,
            project,
            project,
            productCode,
            salesId,
            userId,
            UserSessionStore.memberId.ifBlank { userId },
            config.channelId,
            config.channelId,
            params.getIntParam("useWallet", default = 0),
            JsonUtilsKt.findStringByKeys(params, "chapterNumber"),
            params.getIntParam("contract", default = 0),
            JsonUtilsKt.findStringByKeys(params, "couponCode"),
            JsonUtilsKt.findStringByKeys(params, "proVersion").ifBlank { "1000" },
            params.getBooleanParam("second", true),
            params.getIntParam("resType", default = 1),
            JsonUtilsKt.findStringByKeys(params, "resCode"),
            JsonUtilsKt.findStringByKeys(params, "resName"),
            params.getIntParam("type", default = 0),
            JsonUtilsKt.findStringByKeys(params, "seriesName"),
            JsonUtilsKt.findStringByKeys(params, "openId", "openid"),
            params as? JsonObject ?: JsonObject(emptyMap()),
        )
        gateway.createOrder(
            request,
            object : ResultCallback {
                override fun onSuccess(json: String) {
                    // Unlike loadRechargeProducts, a parse failure here is recorded as the error
                    // message.
                    runCatching { resultHolder = RechargeOrder.parse(json) }
                        .onFailure { errorHolder = it.message.orEmpty() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        return resultHolder ?: throw IllegalStateException(errorHolder.ifBlank { "create order failed" })
    }

    /**
     * Follows the same holder pattern as createOrder, with its own fallback message.
     */
    suspend fun queryOrderStatus(orderId: String, memberId: String): OrderStatus {
        var resultHolder: OrderStatus? = null
        var errorHolder = ""
        val gateway = ApiProvider.rechargeApi()
        val request = OrderStatusRequest(orderId, memberId)
        gateway.orderStatus(
            request,
            object : ResultCallback {
                override fun onSuccess(json: String) {
                    runCatching { resultHolder = OrderStatus.parse(json) }
                        .onFailure { errorHolder = it.message.orEmpty() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        return resultHolder ?: throw IllegalStateException(errorHolder.ifBlank { "query order status failed" })
    }

    /**
     * Any value that doesn't parse as an Int, including a blank one, gives default; for example
     * "2.5" gives default.
     */
    fun JsonElement.getIntParam(vararg keys: String, default: Int): Int {
        return JsonUtilsKt.findStringByKeys(this, *keys).toIntOrNull() ?: default
    }

    /**
     * "TRUE" or "1" gives true and "false" or "0" gives false; anything else, such as "yes",
     * returns default.
     */
    fun JsonElement.getBooleanParam(key: String, default: Boolean): Boolean {
        val value = JsonUtilsKt.findStringByKeys(this, key)
        if (value.isBlank()) return default
        return when {
            value.equals("true", ignoreCase = true) || value == "1" -> true
            value.equals("false", ignoreCase = true) || value == "0" -> false
            else -> default
        }
    }

    /**
     * A blank or "0" value counts as absent, so a project of "0" falls back to config.project.
     */
    fun resolveProject(config: ChannelConfig, params: JsonElement): String {
        return JsonUtilsKt.findStringByKeys(params, "project", "gameId").takeIf { it.isNotBlank() && it != "0" }
            ?: config.project
    }

    fun buildOrderParams(
        config: ChannelConfig,
        params: JsonElement,
        saleInfo: SaleInfoBean,
    ): JsonObject {
        // Params are copied first so the puts below override same-named keys. second is true only
        // when realSecondSales is above zero, with null treated as 0.0. productId is written only
        // for a non-blank appleProductId, so otherwise any incoming productId is kept.
        return buildJsonObject {
            (params as? JsonObject)?.forEach { (key, value) -> put(key, value) }
            val project = resolveProject(config, params)
            put("project", project)
            put("gameId", project)
            put("productCode", saleInfo.productCode)
            put("salesId", saleInfo.salesId)
            put("couponCode", saleInfo.couponCode)
            put("second", (saleInfo.realSecondSales ?: 0.0) > 0.0)
            if (saleInfo.appleProductId.isNotBlank()) {
                put("productId", saleInfo.appleProductId)
            }
        }
    }
}
