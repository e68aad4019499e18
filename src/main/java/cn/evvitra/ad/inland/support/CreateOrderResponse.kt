package cn.evvitra.ad.inland.support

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
     * The printed label is CreateOrderResponseBean, not the class name.
     */
    override fun toString() =
        "CreateOrderResponseBean(drOrderId=$drOrderId, orderId=$orderId, drProductCode=$drProductCode, orderAmount=$orderAmount, appId=$appId, partnerId=$partnerId, prepayId=$prepayId, packageStr=$packageStr, nonceStr=$nonceStr, timeStamp=$timeStamp, sign=$sign, orderInfo=$orderInfo, continueType=$continueType, preEntrustwebId=$preEntrustwebId, notifyUrl=$notifyUrl, gameName=$gameName, gameAccount=$gameAccount, contentCode=$contentCode, propName=$propName, appleProductId=$appleProductId, paymentIntentId=$paymentIntentId, clientSecret=$clientSecret, currency=$currency)"

    companion object {
        /**
         * For aliased fields the first non-blank key wins. Empty or whitespace-only values count
         * as missing. If every alias is blank, the last key's value is kept.
         */
        fun parse(json: String): CreateOrderResponse {
            val obj = JsonHelper.parseObject(json)
            val drOrderId = obj.getString("drOrderId")
            // Example: {"drOrderId":"A1","orderId":""} gives orderId "A1", so orderId is non-blank
            // whenever drOrderId is.
            val orderId = obj.getString("orderId")
                .ifBlank { obj.getString("drOrderId") }
            val drProductCode = obj.getString("drProductCode")
            // orderAmount is read as a plain Int and no unit conversion happens here.
            val orderAmount = obj.getInt("orderAmount")
            val appId = obj.getString("appId")
            val partnerId = obj.getString("partnerId")
            val prepayId = obj.getString("prepayId")
            val packageStr = obj.getString("packageStr")
            val nonceStr = obj.getString("nonceStr")
            val timeStamp = obj.getString("timeStamp")
            val sign = obj.getString("sign")
            val orderInfo = obj.getString("orderInfo")
            val continueType = obj.getInt("continueType")
            val preEntrustwebId = obj.getString("preEntrustwebId")
            val notifyUrl = obj.getString("notifyUrl")
            val gameName = obj.getString("gameName")
            val gameAccount = obj.getString("gameAccount")
            val contentCode = obj.getString("contentCode")
            val propName = obj.getString("propName")
            // The lookup order is productId, then appleProductId, then productIdentifier.
            val appleProductId = obj.getString("productId")
                .ifBlank { obj.getString("appleProductId") }
                .ifBlank { obj.getString("productIdentifier") }
            // These keys accept camelCase, snake_case and the short intentId spelling.
            val paymentIntentId = obj.getString("paymentIntentId")
                .ifBlank { obj.getString("payment_intent_id") }
                .ifBlank { obj.getString("intentId") }
            val clientSecret = obj.getString("clientSecret")
                .ifBlank { obj.getString("client_secret") }
            val currency = obj.getString("currency")
            // Named arguments keep the many same-typed String fields from being swapped if
            // constructor parameters are reordered.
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
