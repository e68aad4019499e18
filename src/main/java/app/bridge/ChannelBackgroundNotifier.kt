/*
 * Sends the app-background lifecycle event through the channel adapter, and skips it when the
 * adapter is null.
 */
package app.bridge

import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.sdk.HypChannelLifecycleEvent

private suspend fun HypAndroidActivity.ChannelBackgroundNotifier() {
    channelAdapter?.sendEvent(HypChannelLifecycleEvent.AppBackground)
}
