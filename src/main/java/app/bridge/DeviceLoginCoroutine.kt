/*
 * Runs the device login flow with the SDK client and the login code, and sends the flow's messages
 * to the info log.
 */
package app.bridge

import cn.evvitra.ad.inland.support.AppLogger
import cn.evvitra.ad.inland.support.SdkContext
import com.prisazo.hyp.HypAndroidActivity
import com.prisazo.hyp.user.DeviceLoginFlow

private suspend fun HypAndroidActivity.DeviceLoginCoroutine(loginCode: String) =
    DeviceLoginFlow.login(
        SdkContext.client(),
        loginCode,
        { message -> AppLogger.info("HypAndroid") { message } }
    )
