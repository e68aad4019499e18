/*
 * Captures owner, scope and resultRef, and on each invoke passes them in that order to a_2.j and
 * returns its result.
 */
package cn.evvitra.ad.inland.support

import kotlin.jvm.internal.Ref

class LazyResolveAction(
    private val owner: kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2,
    private val scope: ResolutionContext,
    private val resultRef: Ref.ObjectRef<*>,
) : () -> Any? {
    override fun invoke(): Any? = kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.a_2.j(
        owner,
        scope,
        resultRef,
    )
}
