/*
 * Coroutine that is created in the constructor but does not run until onStart hands it to
 * CancellableStart.
 */
package cn.evvitra.ad.inland.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt__IntrinsicsJvmKt;
import kotlin.jvm.functions.Function2;

public final class CoroutineStarter extends BaseCoroutine {
    public final Continuation continuation;
    public CoroutineStarter(CoroutineContext context, Function2 block) {
        super(context, false);
        // createCoroutineUnintercepted only builds the coroutine without starting it; passing this
        // as both receiver and completion means the block's outcome is delivered back to this
        // object.
        continuation = IntrinsicsKt__IntrinsicsJvmKt.createCoroutineUnintercepted(block, this, this);
    }
    @Override
    public void onStart() { CancellableStart.start(continuation, this); }
}
