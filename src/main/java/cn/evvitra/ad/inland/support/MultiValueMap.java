/*
 * Declares a key-value collection changed and queried per key and value pair, also viewable as a
 * Map and key set.
 */
package cn.evvitra.ad.inland.support;

import java.util.Map;
import java.util.Set;

public interface MultiValueMap {
    int size();

    void clear();

    boolean containsEntry(Object key, Object value);

    Map asMap();

    Set keySet();

    boolean put(Object key, Object value);

    boolean remove(Object key, Object value);
}
