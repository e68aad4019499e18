package com.prisazo.hyp.channel

import cn.evvitra.ad.inland.support.LoginProvider
import cn.evvitra.ad.inland.support.LoginSource
import cn.evvitra.ad.inland.support.PaymentModule
import cn.evvitra.ad.inland.support.WebPayment

/** The channel that is active for the signed-in user; a session reset clears it. */
object ChannelRegistry {
    @Volatile
    var current: String? = null

    fun reset() {
        current = null
    }

    fun clearActive() = reset()

    /** The channel's sign-in: its login pages on the game server. */
    fun loginProvider(): LoginSource = LoginProvider(ChannelConfig.buildFromSettings())

    /** The channel's payment: its pay pages on the game server. */
    fun payProvider(): PaymentModule = WebPayment(ChannelConfig.buildFromSettings())

    /** An active channel shows its own login redirect page. */
    fun handlesUrl(url: String): Boolean {
        val redirect = ChannelConfig.buildFromSettings().loginRedirectUri
        return current != null && redirect.isNotBlank() && url.startsWith(redirect)
    }

    /** Polls a pay order until it is paid or the polling times out. */
    fun pollOrder(orderId: String, memberId: String, onPaid: (String) -> Unit, onTimeout: (String) -> Unit, appendLog: (String) -> Unit) =
        OrderStatusPolling.start(orderId, memberId, onPaid, onTimeout, appendLog)
}
