/*
 * Builds a sale record from a JSON object. It accepts several alternative key names and derives
 * the product and fulfillment types from other fields when those types are absent. Aliases are
 * resolved first, then the two derived types, and then every field is read into the constructor.
 * Only realSecondSales tells a missing key apart from a present one, using null.
 */
package cn.evvitra.ad.inland.support

import kotlinx.serialization.json.JsonObject

data class SaleInfoBean(
    val salesId: String,
    val productCode: String,
    val appleProductId: String,
    val googleProductType: String,
    val googleFulfillmentType: String,
    val productPrice: Double,
    val productName: String,
    val sales: Double,
    val salesPrice: String,
    val salesDay: Int,
    val salesDayVip: Int,
    val des: String,
    val beginDate: Long,
    val endDate: Long,
    val allowTimes: Int,
    val orderCount: Int,
    val firstRecharge: Boolean,
    val prductDes: String,
    val couponCode: String,
    val realSecondSales: Double?,
    val displayFlag: Int,
) {
    companion object {
        fun fromJson(json: JsonObject): SaleInfoBean {
            // The product id may come under several keys; fall back through them in order.
            val prodIdHint = json.optString("productId")
                .ifBlank { json.optString("googleProductId") }
                .ifBlank { json.optString("appleProductId") }
            // Used only when productId, googleProductId and appleProductId are all blank.
            // Whichever key supplied the id, it is stored as appleProductId.
            val appleOrGoogleProdId = if (prodIdHint.isBlank()) json.optString("productIdentifier") else prodIdHint

            // 'productType' may come under either name.
            val productTypeRaw = json.optString("googleProductType")
                .ifBlank { json.optString("productType") }
            val finalProductType = if (productTypeRaw.isBlank()) {
                // Neither field present: derive the type from continueType.
                val continueType = json.optInt("continueType")
                // For example, continueType 2 gives SUBSCRIPTION, while 0 or a negative value
                // gives ONE_TIME.
                if (continueType > 0) "SUBSCRIPTION" else "ONE_TIME"
            } else {
                productTypeRaw
            }

            // 'fulfillmentType' may come under either name.
            val fulfillmentTypeRaw = json.optString("googleFulfillmentType")
                .ifBlank { json.optString("fulfillmentType") }
            val finalFulfillmentType = if (fulfillmentTypeRaw.isBlank()) {
                // Neither field present: derive it from the product type or the permanent flag.
                when {
                    // The checks run in order, so any subscription marker wins over permanent. For
                    // example, continueType 1 with permanent true gives SUBSCRIPTION. These checks
                    // read the raw keys rather than finalProductType, which is why the
                    // continueType check is repeated here.
                    json.optString("googleProductType").equals("SUBSCRIPTION", ignoreCase = true) -> "SUBSCRIPTION"
                    json.optString("productType").equals("SUBSCRIPTION", ignoreCase = true) -> "SUBSCRIPTION"
                    json.optInt("continueType") > 0 -> "SUBSCRIPTION"
                    // Gives NON_CONSUMABLE only when no subscription marker was found; anything
                    // that reaches the else branch is CONSUMABLE.
                    json.optBoolean("permanent") -> "NON_CONSUMABLE"
                    else -> "CONSUMABLE"
                }
            } else {
                fulfillmentTypeRaw
            }

            // firstRecharge is true if either firstRecharge or isFirstRecharge reads true.
            // realSecondSales is null only when its key is missing entirely, so a present value is
            // always passed through.
            return SaleInfoBean(
                salesId = json.optString("salesId"),
                productCode = json.optString("productCode"),
                appleProductId = appleOrGoogleProdId,
                googleProductType = finalProductType,
                googleFulfillmentType = finalFulfillmentType,
                productPrice = json.optDouble("productPrice"),
                productName = json.optString("productName"),
                sales = json.optDouble("sales"),
                salesPrice = json.optString("salesPrice"),
                salesDay = json.optInt("salesDay"),
                salesDayVip = json.optInt("salesDayVip"),
                des = json.optString("des"),
                beginDate = json.optLong("beginDate"),
                endDate = json.optLong("endDate"),
                allowTimes = json.optInt("allowTimes"),
                orderCount = json.optInt("orderCount"),
                firstRecharge = json.optBoolean("firstRecharge") || json.optBoolean("isFirstRecharge"),
                prductDes = json.optString("prductDes"),
                couponCode = json.optString("couponCode"),
                realSecondSales = if (json.containsKey("realSecondSales")) json.optDouble("realSecondSales") else null,
                displayFlag = json.optInt("displayFlag"),
            )
        }
    }
}
