/*
 * Builds a new Ktor HttpClient on the Android engine with default settings on each call.
 */
package cn.evvitra.ad.inland.support

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android

object HttpClientFactory2 {

    fun createHttpClient(): HttpClient {

        return HttpClient(Android)

    }

}
