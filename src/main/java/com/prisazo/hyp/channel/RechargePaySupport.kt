package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.ft6
import cn.evvitra.ad.inland.support.fx9
import cn.evvitra.ad.inland.support.g7a
import cn.evvitra.ad.inland.support.gt6
import cn.evvitra.ad.inland.support.ha6
import cn.evvitra.ad.inland.support.ia6
import cn.evvitra.ad.inland.support.ns1
import cn.evvitra.ad.inland.support.os1
import cn.evvitra.ad.inland.support.sr3
import cn.evvitra.ad.inland.support.un7
import cn.evvitra.ad.inland.support.xr3
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Loads recharge products, creates pay orders and queries their status. */
object RechargePaySupport {

    /**
     * Only these two exact strings match; the same URL with a query string or a trailing slash
     * returns false.
     */
    fun isRechargeUrl(url: String): Boolean {
        return url == "hypnative://recharge/list" || url == "hypnative://r2/recharge"
    }

    fun getChannelKey(): String = fx9.z0().ifBlank { fx9.s0() }

    suspend fun loadRechargeProducts(config: ChannelConfig, params: JsonElement): List<un7> {
        var resultHolder: List<un7> = emptyList()
        var errorHolder = ""
        val gateway = xr3.b()
        val request = ft6(
            resolveProject(config, params),
            g7a.c(params, "province").ifBlank { "440" },
            fx9.s0().ifBlank { getChannelKey() },
            config.channelId,
            getChannelKey(),
            params.getIntParam("useWallet", default = 0),
        )
        // The holders are read as soon as this call returns, so only a callback that has already
        // run by then affects the result.
        gateway.c(
            request,
            object : sr3 {
                override fun onSuccess(json: String) {
                    // A response that fails to parse counts as no products, not as an error.
                    runCatching { resultHolder = gt6.a(json).a() }
                        .onFailure { resultHolder = emptyList() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        val products = resultHolder
        // An empty list with no error message is returned as is, so callers can get an empty list
        // without an exception.
        if (products.isEmpty() && errorHolder.isNotBlank()) {
            throw IllegalStateException(errorHolder)
        }
        return products
    }

    suspend fun createOrder(
        config: ChannelConfig,
        params: JsonElement,
        productCode: String,
        salesId: String,
        payType: Int,
        project: String,
        userId: String,
    ): os1 {
        var resultHolder: os1? = null
        var errorHolder = ""
        val gateway = xr3.b()
        val request = ns1(
            payType,
            project,
            project,
            productCode,
            salesId,
            userId,
            fx9.s0().ifBlank { userId },
            config.channelId,
            config.channelId,
            params.getIntParam("useWallet", default = 0),
            g7a.c(params, "chapterNumber"),
            params.getIntParam("contract", default = 0),
            g7a.c(params, "couponCode"),
            g7a.c(params, "proVersion").ifBlank { "1000" },
            params.getBooleanParam("second", true),
            params.getIntParam("resType", default = 1),
            g7a.c(params, "resCode"),
            g7a.c(params, "resName"),
            params.getIntParam("type", default = 0),
            g7a.c(params, "seriesName"),
            g7a.c(params, "openId", "openid"),
            params as? JsonObject ?: JsonObject(emptyMap()),
        )
        gateway.a(
            request,
            object : sr3 {
                override fun onSuccess(json: String) {
                    // A parse failure goes into errorHolder and is thrown below; a blank message
                    // falls back to the fixed text.
                    runCatching { resultHolder = os1.a(json) }
                        .onFailure { errorHolder = it.message.orEmpty() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        return resultHolder ?: throw IllegalStateException(errorHolder.ifBlank { "create order failed" })
    }

    suspend fun queryOrderStatus(orderId: String, memberId: String): ia6 {
        var resultHolder: ia6? = null
        var errorHolder = ""
        val gateway = xr3.b()
        val request = ha6(orderId, memberId)
        gateway.b(
            request,
            object : sr3 {
                override fun onSuccess(json: String) {
                    runCatching { resultHolder = ia6.a(json) }
                        .onFailure { errorHolder = it.message.orEmpty() }
                }

                override fun onFailure(code: Int, errorMessage: String) {
                    errorHolder = errorMessage
                }
            },
        )
        return resultHolder ?: throw IllegalStateException(errorHolder.ifBlank { "query order status failed" })
    }

    fun JsonElement.getIntParam(vararg keys: String, default: Int): Int {
        // Blank or non-numeric values fall back to the default, so "abc" gives default.
        return g7a.c(this, *keys).toIntOrNull() ?: default
    }

    fun JsonElement.getBooleanParam(key: String, default: Boolean): Boolean {
        val value = g7a.c(this, key)
        if (value.isBlank()) return default
        // Only "true"/"false" (any case) and "1"/"0" are read; "yes" gives default.
        return when {
            value.equals("true", ignoreCase = true) || value == "1" -> true
            value.equals("false", ignoreCase = true) || value == "0" -> false
            else -> default
        }
    }

    fun resolveProject(config: ChannelConfig, params: JsonElement): String {
        // "0" counts as unset, so "0" for project falls back to config.project.
        return g7a.c(params, "project", "gameId").takeIf { it.isNotBlank() && it != "0" }
            ?: config.project
    }

    fun buildOrderParams(
        config: ChannelConfig,
        params: JsonElement,
        saleInfo: un7,
    ): JsonObject {
        // Caller params are copied first, so the keys put below override any caller values with
        // the same names. Params that are not an object add nothing.
        return buildJsonObject {
            (params as? JsonObject)?.forEach { (key, value) -> put(key, value) }
            val project = resolveProject(config, params)
            put("project", project)
            put("gameId", project)
            put("productCode", saleInfo.e())
            put("salesId", saleInfo.j())
            put("couponCode", saleInfo.b())
            // A null h() counts as 0.0, so second is true only for a positive value.
            put("second", (saleInfo.h() ?: 0.0) > 0.0)
            // If a() is blank, any productId already copied from params is kept.
            if (saleInfo.a().isNotBlank()) {
                put("productId", saleInfo.a())
            }
        }
    }
}
