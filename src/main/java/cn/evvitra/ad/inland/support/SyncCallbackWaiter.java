/*
 * Blocks a thread until a task ends: success, failure and cancellation each count the latch down,
 * which releases await.
 */
package cn.evvitra.ad.inland.support;

import java.util.concurrent.CountDownLatch;

public final class SyncCallbackWaiter implements CombinedHandler {
  public final CountDownLatch latch;

  @Override
  public final void onCanceled() {
    this.latch.countDown();
  }

  @Override
  public final void onFailure(Exception e) {
    this.latch.countDown();
  }

  @Override
  public final void onSuccess(Object obj) {
    this.latch.countDown();
  }

  public final void await() throws InterruptedException {
    this.latch.await();
  }

  public SyncCallbackWaiter(CallbackTask task) {
    // With a count of one, the first callback releases the waiters, and any later callback has no
    // further effect.
    this.latch = new CountDownLatch(1);
  }
}
