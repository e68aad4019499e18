package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (CompletionListenerWrapper): the first commit names it but has no file for it.
 */
public interface TaskCompletionHandler {
    void onComplete(PendingTask task);
}
