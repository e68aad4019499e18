/*
 * Static helper that returns whatever object it is given, including null.
 */
package cn.evvitra.ad.inland.support;

public abstract class IdentityUtil {
    public static Object identity(Object obj) {
        return obj;
    }
}
