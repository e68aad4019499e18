/*
 * Two static helpers: identity returns its argument unchanged, and nullValue always returns null.
 */
package cn.evvitra.ad.inland.support;

public abstract class ObjectHelpers {
        public static Object identity(Object obj) {
            return obj;
        }

        public static Object nullValue() {
            return null;
        }
    }
