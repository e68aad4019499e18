package cn.evvitra.ad.inland.support

import com.prisazo.hyp.channel.ChannelConfig
import com.prisazo.hyp.channel.RechargePaySupport
import com.prisazo.hyp.i18n.AppLocale
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/** What the recharge list shows. */
sealed class RechargeState {
    data object Loading : RechargeState()

    data object Empty : RechargeState()

    data class Error(val message: String) : RechargeState()

    data class Loaded(val products: List<RechargeProduct>) : RechargeState()
}

/** One product of the recharge list, its texts ready to show. */
data class RechargeProduct(
    val id: String,
    val productCode: String,
    val salesId: String,
    val price: String,
    val originalPrice: String,
    val tag: String,
    val name: String,
    val description: String,
    val isFirstRechargeBonus: Boolean,
)

@Serializable
data class RechargeProductsRequest(
    val project: String,
    val province: String,
    val memberId: String,
    val channelId: String,
    val channelKey: String,
    val useWallet: Int,
)

@Serializable
data class RechargeOrderRequest(
    val payType: Int,
    val project: String,
    val gameId: String,
    val productCode: String,
    val salesId: String,
    val userId: String,
    val memberId: String,
    val channelId: String,
    val channelCode: String,
    val useWallet: Int,
    val chapterNumber: String,
    val contract: Int,
    val couponCode: String,
    val proVersion: String,
    val second: Boolean,
    val resType: Int,
    val resCode: String,
    val resName: String,
    val type: Int,
    val seriesName: String,
    val openId: String,
    val params: JsonObject,
)

@Serializable
data class OrderStatusRequest(val orderId: String, val memberId: String)

private fun replyData(json: String): JsonElement? = JsonUtils.parseObjectOrNull(json)?.let { it["data"] ?: it["res"] }

/** The products of a recharge list reply: its data array, or the list in its data object. */
class RechargeProducts(private val items: List<SaleInfoBean>) {
    fun products(): List<SaleInfoBean> = items

    companion object {
        fun parse(json: String): RechargeProducts {
            val data = replyData(json)
            val array = data as? JsonArray ?: (data as? JsonObject)?.get("list") as? JsonArray
            return RechargeProducts(array.orEmpty().mapNotNull { (it as? JsonObject)?.let(SaleInfoBean::fromJson) })
        }
    }
}

/** A created pay order: its id, its pay page and what the pay page is given. */
data class RechargeOrder(val orderId: String, val payUrl: String, val payload: JsonElement) {
    companion object {
        fun parse(json: String): RechargeOrder {
            val data = replyData(json) as? JsonObject ?: throw IllegalStateException("create order failed")
            return RechargeOrder(
                orderId = JsonUtilsKt.findStringByKeys(data, "drOrderId", "orderId"),
                payUrl = JsonUtilsKt.findStringByKeys(data, "payUrl", "url"),
                payload = data,
            )
        }
    }
}

/** The state of a pay order; 1 is paid. */
data class OrderStatus(val status: Int) {
    companion object {
        fun parse(json: String): OrderStatus {
            val data = replyData(json)
            val value = (data as? JsonObject)?.get("status") ?: data
            return OrderStatus((value as? JsonPrimitive)?.intOrNull ?: throw IllegalStateException("order status missing"))
        }
    }
}

/** The recharge list of one page request: products, their states, orders and their pay pages. */
class RechargeService(private val params: JsonElement) {
    private val config = ChannelConfig.buildFromSettings()

    suspend fun fetchProducts(): List<SaleInfoBean> = RechargePaySupport.loadRechargeProducts(config, params)

    fun buildState(products: List<SaleInfoBean>): RechargeState =
        SaleInfoMapper.INSTANCE.toSaleItems(products, AppLocale.current(), AppInfo.projectRegion())

    suspend fun createOrder(product: SaleInfoBean): RechargeOrder = RechargePaySupport.createOrder(
        config = config,
        params = RechargePaySupport.buildOrderParams(config, params, product),
        productCode = product.productCode,
        salesId = product.salesId,
        payType = JsonUtilsKt.findStringByKeys(params, "payType").toIntOrNull() ?: 0,
        project = RechargePaySupport.resolveProject(config, params),
        userId = UserSessionStore.INSTANCE.userId,
    )

    fun displayPaymentUrl(order: RechargeOrder, onOpenPayUrl: (String) -> Unit) {
        PayTracker.saveParams(if (order.payload is JsonNull) params else order.payload)
        onOpenPayUrl(order.payUrl)
    }
}
