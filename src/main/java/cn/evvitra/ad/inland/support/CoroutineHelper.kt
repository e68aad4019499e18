/*
 * awaitResult, in the companion object, throws NullPointerException on every call without using
 * its arguments.
 */
package cn.evvitra.ad.inland.support

import kotlin.coroutines.jvm.internal.CoroutineStackFrame

abstract class CoroutineHelper{
     companion object{
         suspend fun awaitResult(helper: CoroutineHelper, entry: StackEntry, frame: CoroutineStackFrame): Any?{
             throw NullPointerException()
         }
     }
}
