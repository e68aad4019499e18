package com.example.shared.navigraph

import cn.evvitra.ad.inland.support.fs1
import cn.evvitra.ad.inland.support.ij2
import cn.evvitra.ad.inland.support.jo0
import cn.evvitra.ad.inland.support.kq8
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * The default context is built anew for each instance, so instances created with defaults do not
 * share it.
 */
class AppCoroutineScope(
    val context: CoroutineContext = kq8.b(null).plus(ij2.c())
) {
    private val coroutineScope: fs1 = object : fs1 {
        override val coroutineContext: CoroutineContext
            get() = context
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend fs1.() -> Unit
    ): Job {
        // The scope always reports the constructor's context; the per-call context only goes to
        // the builder call.
        return jo0.c(coroutineScope, context, start, block)
    }
}
