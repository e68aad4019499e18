/*
 * Wraps a key as a one-argument function that passes the key and each entry to
 * EntryMatchers.matchKey and returns its result.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.functions.Function1;

public class KeyedFunction implements Function1 {
    public final String key;

    public KeyedFunction(String key) {
        this.key = key;
    }

    @Override
    public Object invoke(Object obj) {
        return EntryMatchers.matchKey(key, (EntryIndex.Group.Entry) obj);
    }
}
