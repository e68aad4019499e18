/*
 * Wraps a handler and a result as a Runnable, so that deliverResult runs later on whatever thread
 * or executor runs the task.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.signin.internal.zak;

public final class DeliverResultTask implements Runnable {
    public final SignInResultHandler owner;
    public final zak result;

    public DeliverResultTask(SignInResultHandler owner, zak result) {
        this.owner = owner;
        this.result = result;
    }

    @Override
    public final void run() {
        SignInResultHandler.deliverResult(owner, result);
    }
}
