/*
 * Holds a fixed coroutine context, by default a SupervisorJob on the main dispatcher, and starts
 * coroutines in it through launch. Launched coroutines become children of that job unless the
 * caller's context supplies its own Job.
 */
package com.example.shared.navigraph

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCoroutineScope(
    val context: CoroutineContext = SupervisorJob().plus(Dispatchers.Main)
) {
    /**
     * Scope whose context getter returns the constructor's context on each read.
     */
    private val coroutineScope: CoroutineScope = object : CoroutineScope {
        override val coroutineContext: CoroutineContext
            get() = context
    }

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The passed context is added on top of the scope's context, so its elements win; under a
        // SupervisorJob, one child's failure does not cancel its siblings.
        return coroutineScope.launch(context, start, block)
    }
}
