/*
 * Builds device info from this activity and the SDK client, then reports it to the screen size
 * sink together with the screen size.
 */
package app.bridge

import android.util.DisplayMetrics
import cn.evvitra.ad.inland.support.DeviceInfoFactory
import cn.evvitra.ad.inland.support.ScreenSizeSink
import cn.evvitra.ad.inland.support.SdkContext
import com.prisazo.hyp.HypAndroidActivity

private suspend fun HypAndroidActivity.ScreenSizeReporter(metrics: DisplayMetrics) {
    val deviceInfo = DeviceInfoFactory.create(this, SdkContext.client())
    // Formatted as width*height in pixels, so a 1080 by 2400 display gives "1080*2400".
    val screenSize = "${metrics.widthPixels}*${metrics.heightPixels}"
    ScreenSizeSink.report(
        deviceInfo,
        screenSize
    )
}
