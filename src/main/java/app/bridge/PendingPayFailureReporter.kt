/*
 * Waits for the channel adapter's result and logs a warning with its error message only when the
 * state is Failed. Null and non-failed results are ignored.
 */
package app.bridge

import cn.evvitra.ad.inland.support.Logger5
import cn.evvitra.ad.inland.support.ChannelAdapter
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.sdk.HypOperationState

internal suspend fun HypAndroidActivity.PendingPayFailureReporter(channelAdapter: ChannelAdapter) {
    channelAdapter.awaitResult().takeIf { it?.state == HypOperationState.Failed }?.let { operationResult ->
        Logger5.w("HypAndroid") { "r2 resume pending pay failed: ${operationResult.errorMessage}" }
    }
}
