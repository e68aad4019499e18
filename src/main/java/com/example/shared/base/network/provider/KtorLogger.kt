/*
 * Routes Ktor client log messages to KmpLogUtils at debug level under a configurable tag.
 */
package com.example.shared.base.network.provider

import com.example.shared.foundation.utils.KmpLogUtils
import io.ktor.client.plugins.logging.Logger

class KtorLogger(private val tag: String = "KtorClient") : Logger {
    override fun log(message: String) {
        KmpLogUtils.d(tag, message)
    }
}
