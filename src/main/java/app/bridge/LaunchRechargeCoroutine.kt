/*
 * Starts fetching products in the given scope without waiting for it, and passes the loading and
 * error states through to FetchProductsLambda.
 */
package app.bridge

import androidx.compose.runtime.MutableState
import cn.evvitra.ad.inland.support.RechargeGateway
import com.prisazo.hyp.HypAndroidActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun HypAndroidActivity.LaunchRechargeCoroutine(
    scope: CoroutineScope,
    loadingState: MutableState<Boolean>,
    gateway: RechargeGateway,
    errorState: MutableState<String?>,
    activity: HypAndroidActivity
) {
    // The returned Job is discarded, so this fetch can only be cancelled by cancelling the scope.
    scope.launch {
        FetchProductsLambda(loadingState, gateway, errorState, activity)
    }
}
