package app.bridge

import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.PayTracker
import cn.evvitra.ad.inland.support.PendingPayment
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.channel.ChannelRegistry
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun HypAndroidActivity.LoginSuccessHandler(
    loginResult: PendingPayment
) {
    // runCatching catches every Throwable; cancellation is rethrown, and any other failure here takes the
    // fallback below.
    val resumedPayResult = runCatching {
        ChannelRegistry.payProvider().preparePay(loginResult.params)
    }
    // On failure, fall back to the original result only if it already carries a pay url.
    val displayLoginResult = resumedPayResult.getOrElse { throwable ->
        if (throwable is CancellationException) throw throwable
        Logger5.e("HypAndroid", throwable) { "Login success, prepare pending pay failed" }
        // A blank payUrl gives null, so no token is saved and nothing opens.
        loginResult.takeUnless { it.url.isBlank() }
    }
    if (displayLoginResult != null) {
        PayTracker.saveParams(displayLoginResult.params)
        // The token is saved first; the web view must open on the UI thread.
        runOnUiThread {
            ChildWebViewKt.openRechargeUrl(this, displayLoginResult.url)
        }
        Logger5.p("HypAndroid") { "Login success, open pending pay url=${displayLoginResult.url}" }
    }
}
