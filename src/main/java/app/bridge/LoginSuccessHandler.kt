package app.bridge

import cn.evvitra.ad.inland.support.AppLogger
import cn.evvitra.ad.inland.support.LoginResult
import cn.evvitra.ad.inland.support.LoginStore
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.channel.ChannelRegistry

private suspend fun HypAndroidActivity.LoginSuccessHandler(
    loginResult: LoginResult
) {
    // runCatching catches every Throwable, including cancellation, so any failure here takes the
    // fallback below.
    val resumedPayResult = runCatching {
        ChannelRegistry.payChannel().fetchPayUrl(loginResult.payload)
    }
    // On failure, fall back to the original result only if it already carries a pay url.
    val displayLoginResult = resumedPayResult.getOrElse { throwable ->
        AppLogger.error("HypAndroid", throwable) { "Login success, prepare pending pay failed" }
        // A blank payUrl gives null, so no token is saved and nothing opens.
        loginResult.takeUnless { it.payUrl.isBlank() }
    }
    if (displayLoginResult != null) {
        LoginStore.saveToken(displayLoginResult.payload)
        // The token is saved first; the web view must open on the UI thread.
        runOnUiThread {
            openChildWebView(displayLoginResult.payUrl)
        }
        AppLogger.info("HypAndroid") { "Login success, open pending pay url=${displayLoginResult.payUrl}" }
    }
}
