/*
 * Parses a flag string after making sure FlagStore is initialized. Only "true", in any case, gives
 * true, and null gives false.
 */
package cn.evvitra.ad.inland.support;

import java.util.HashMap;
import java.util.Map;

public abstract class FlagRegistry {
    public static final Map registry = new HashMap();

    public static boolean parseFlag(String str) {
        FlagStore.ensureInitialized();
        return Boolean.parseBoolean(str);
    }
}
