/*
 * Creates a recharge order through the gateway, saves the returned token and passes the pay url to
 * onSuccess. If anything fails other than cancellation, it logs a warning and shows a toast.
 */
package app.bridge

import android.widget.Toast
import cn.evvitra.ad.inland.support.AppLogger
import cn.evvitra.ad.inland.support.LoginStore
import cn.evvitra.ad.inland.support.RechargeGateway
import cn.evvitra.ad.inland.support.SaleInfoBean
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.i18n.AppStringKey
import com.prisazo.hyp.i18n.LocalizedStrings
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun HypAndroidActivity.CreateRechargeOrderCoroutine(
    gateway: RechargeGateway,
    request: SaleInfoBean,
    onSuccess: (String) -> Unit,
    activity: HypAndroidActivity
) {
    // Only order creation and the token save are guarded here. An exception thrown inside the
    // onSuccess callback is not caught by this block.
    runCatching {
        val createdOrder = gateway.createOrder(request)
        // The token is saved before the url is returned. If saveToken throws, the failure goes to
        // onFailure and onSuccess is never called.
        LoginStore.saveToken(createdOrder.payload)
        createdOrder.payUrl
    }.onSuccess { payUrl ->
        onSuccess(payUrl)
    }.onFailure { throwable ->
        if (throwable is CancellationException) throw throwable
        // A null or blank exception message falls back to the localized create-order failure text
        // for both the log and the toast.
        val message = throwable.message.orEmpty().ifBlank {
            LocalizedStrings.getString(AppStringKey.RechargeCreateOrderFailed)
        }
        AppLogger.warn("NativeRecharge") { "Create recharge order failed message=$message" }
        // Every failure other than cancellation ends in this toast.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
