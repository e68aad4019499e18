package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (ListenerRegistry, ResultCallback2): the first commit names it but has no file for it.
 */
public interface PayloadResult {
}
