/*
 * Parses a create-order JSON string into one flat, immutable record. The code accepts several
 * spellings for some fields. parse reads each key with optString or optInt. Where fields have
 * alternative names, it chains ifBlank so that the first non-blank candidate wins. Input that
 * cannot be parsed is treated as an empty object. Every field then takes whatever optString or
 * optInt yields for an absent key, and no exception is raised.
 */
package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject

/**
 * 创建订单返回值，兼容多套字段命名。
 */
internal data class CreateOrderResponse(
    val drOrderId: String,
    val orderId: String,
    val drProductCode: String,
    val orderAmount: Int,
    val appId: String,
    val partnerId: String,
    val prepayId: String,
    val packageStr: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String,
    val orderInfo: String,
    val continueType: Int,
    val preEntrustwebId: String,
    val notifyUrl: String,
    val gameName: String,
    val gameAccount: String,
    val contentCode: String,
    val propName: String,
    /** 依次取自 productId / appleProductId / productIdentifier */
    val appleProductId: String,
    val paymentIntentId: String,
    val clientSecret: String,
    /** 货币币种代码 */
    val currency: String
) {
    /**
     * Prints every constructor field in declaration order, under the label CreateOrderResponseBean
     * rather than the class name.
     */
    override fun toString() =
        "CreateOrderResponseBean(drOrderId=$drOrderId, orderId=$orderId, drProductCode=$drProductCode, orderAmount=$orderAmount, appId=$appId, partnerId=$partnerId, prepayId=$prepayId, packageStr=$packageStr, nonceStr=$nonceStr, timeStamp=$timeStamp, sign=$sign, orderInfo=$orderInfo, continueType=$continueType, preEntrustwebId=$preEntrustwebId, notifyUrl=$notifyUrl, gameName=$gameName, gameAccount=$gameAccount, contentCode=$contentCode, propName=$propName, appleProductId=$appleProductId, paymentIntentId=$paymentIntentId, clientSecret=$clientSecret, currency=$currency)"

    companion object {
        fun parse(json: String): CreateOrderResponse {
            // A null from parseObjectOrNull becomes an empty JsonObject, so that each lookup below
            // still runs and parse never fails on bad input.
            val obj = JsonUtils.parseObjectOrNull(json) ?: JsonObject(emptyMap())
            val drOrderId = obj.optString("drOrderId")
            // If orderId is blank, drOrderId is used. For example, {"drOrderId":"A1"} gives both
            // orderId and drOrderId the value "A1".
            val orderId = obj.optString("orderId")
                .ifBlank { obj.optString("drOrderId") }
            val drProductCode = obj.optString("drProductCode")
            // orderAmount and continueType are the only Int fields. Both are read with optInt,
            // whatever type the JSON value has.
            val orderAmount = obj.optInt("orderAmount")
            val appId = obj.optString("appId")
            val partnerId = obj.optString("partnerId")
            val prepayId = obj.optString("prepayId")
            val packageStr = obj.optString("packageStr")
            val nonceStr = obj.optString("nonceStr")
            val timeStamp = obj.optString("timeStamp")
            val sign = obj.optString("sign")
            val orderInfo = obj.optString("orderInfo")
            val continueType = obj.optInt("continueType")
            val preEntrustwebId = obj.optString("preEntrustwebId")
            val notifyUrl = obj.optString("notifyUrl")
            val gameName = obj.optString("gameName")
            val gameAccount = obj.optString("gameAccount")
            val contentCode = obj.optString("contentCode")
            val propName = obj.optString("propName")
            // Example: {"productId":"","productIdentifier":"p9"} skips the blank productId and the
            // missing appleProductId, and gives "p9".
            val appleProductId = obj.optString("productId")
                .ifBlank { obj.optString("appleProductId") }
                .ifBlank { obj.optString("productIdentifier") }
            // Tries the camelCase key, then the snake_case key, then intentId. The first non-blank
            // value is kept.
            val paymentIntentId = obj.optString("paymentIntentId")
                .ifBlank { obj.optString("payment_intent_id") }
                .ifBlank { obj.optString("intentId") }
            // The same fallback applies as for paymentIntentId, but only the camelCase and
            // snake_case spellings are tried.
            val clientSecret = obj.optString("clientSecret")
                .ifBlank { obj.optString("client_secret") }
            val currency = obj.optString("currency")
            // Named arguments keep the many String parameters matched to their fields even if the
            // constructor order changes.
            return CreateOrderResponse(
                drOrderId = drOrderId,
                orderId = orderId,
                drProductCode = drProductCode,
                orderAmount = orderAmount,
                appId = appId,
                partnerId = partnerId,
                prepayId = prepayId,
                packageStr = packageStr,
                nonceStr = nonceStr,
                timeStamp = timeStamp,
                sign = sign,
                orderInfo = orderInfo,
                continueType = continueType,
                preEntrustwebId = preEntrustwebId,
                notifyUrl = notifyUrl,
                gameName = gameName,
                gameAccount = gameAccount,
                contentCode = contentCode,
                propName = propName,
                appleProductId = appleProductId,
                paymentIntentId = paymentIntentId,
                clientSecret = clientSecret,
                currency = currency
            )
        }
    }
}
