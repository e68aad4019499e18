/*
 * Declares factories for lazily computed values, memoized functions and caches, each built from
 * Kotlin function objects. The interface fixes only these signatures; how values are stored,
 * reused and guarded across threads is left to each implementation.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface StorageManager {
    BooleanProvider createRecursionTolerantLazy(Function0 computation, Object recursionValue);

    BooleanProvider createLazyWithPostCompute(Function0 computation, Function1 onRecursion, Function1 postCompute);

    MemoizedFunction createMemoizedFunction(Function1 compute);

    SafeCache createSafeCache();

    BooleanProvider createLazy(Function0 computation);

    Object computeValue(Function0 computation);

    NullableLazy createNullableLazy(Function0 computation);

    WeakCache createWeakCache();

    NullableMemoizedFunction createMemoizedNullable(Function1 compute);
}
