package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (EventCallback): the first commit names it but has no file for it.
 */
public interface AdEvent {
}
