/*
 * Coroutine context element, found through its companion key, that carries a mutable enabled flag
 * starting false.
 */
package cn.evvitra.ad.inland.support

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ContextElement:AbstractCoroutineContextElement(Key) {
    companion object Key:CoroutineContext.Key<ContextElement>
    var enabled: Boolean = false

}
