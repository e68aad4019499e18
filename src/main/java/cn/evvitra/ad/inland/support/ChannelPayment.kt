package cn.evvitra.ad.inland.support

import com.prisazo.hyp.channel.ChannelConfig
import com.prisazo.hyp.channel.PayFlowType
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings
import kotlinx.serialization.json.JsonElement

/** A channel's way to pay: whether it can, and the pay page for the page's pay parameters. */
interface PaymentModule {
    fun isAvailable(): Boolean

    fun unavailableReason(): String

    fun flowType(): PayFlowType

    fun buildPayInfo(params: JsonElement): PendingPayment

    suspend fun preparePay(params: JsonElement): PendingPayment
}

/** Payment on the game server's web pay page, as the channel's settings name it. */
class WebPayment(private val config: ChannelConfig) : PaymentModule {
    override fun isAvailable(): Boolean = config.webPayPath.isNotBlank()

    override fun unavailableReason(): String = LocalizedStrings.getString(AppStringKey.PaymentPrepareFailed)

    override fun flowType(): PayFlowType = PayFlowType.DIRECT

    override fun buildPayInfo(params: JsonElement): PendingPayment = UrlBuilder.INSTANCE.buildPayUrl(config, params)

    override suspend fun preparePay(params: JsonElement): PendingPayment = buildPayInfo(params)
}
