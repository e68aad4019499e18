package cn.evvitra.ad.inland.support;

/**
 * Written from its callers (ErrorUtils): the first commit names it but has no file for it.
 */
public interface ThrowableHolder {
    Throwable getThrowable();
}
