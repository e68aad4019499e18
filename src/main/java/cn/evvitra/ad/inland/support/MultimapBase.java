/*
 * Base for a multimap whose views (values, key set and map view) are built by subclass factory
 * methods on first use and then cached. The equals, hashCode and toString methods all go through
 * asMap, so two multimaps compare by their key-to-collection maps. The put method writes through
 * the collection returned by get, so it only changes the multimap if get returns a collection
 * backed by it.
 */
package cn.evvitra.ad.inland.support;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class MultimapBase implements MultiValueMap {

    /**
     * These caches are transient, so after deserialization each view is rebuilt on its first
     * access.
     */
    @CheckForNull
    private transient Collection valuesCache;
    @CheckForNull
    private transient Set keySetCache;
    @CheckForNull
    private transient Map asMapCache;


    public abstract Collection createValues();

    public abstract Iterator createEntryIterator();

    public abstract Map createAsMap();


    public final Collection values() {
        Collection valuesCache = this.valuesCache;
        if (valuesCache == null) {
            valuesCache = this.createValues();
            this.valuesCache = valuesCache;
        }
        return valuesCache;
    }

    @Override
    public final boolean equals(@CheckForNull Object object) {
        if (object == this) {
            return true;
        }
        // Accepts any MultiValueMap, not only subclasses, as long as its map view is equal.
        if (!(object instanceof MultiValueMap)) {
            return false;
        }
        final MultiValueMap that = (MultiValueMap) object;
        return this.asMap().equals(that.asMap());
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }

    @Override
    public final Map asMap() {
        Map result = asMapCache;
        // The assignment both stores the new map in the cache and yields it as the result.
        return (result == null) ? asMapCache = createAsMap() : result;
    }

    public abstract Set createKeySet();

    @Override
    public final Set keySet() {
        Set result = keySetCache;
        return (result == null) ? keySetCache = createKeySet() : result;
    }

    // The live collection of the values under the key, empty but never null for a new key.
    public abstract Collection get(@CheckForNull Object key);

    // Stores the value under the key; reports whether that changed the multimap.
    @Override
    public final boolean put(@CheckForNull Object key, @CheckForNull Object value) {
        return this.get(key).add(value);
    }

    // Reports whether the value is stored under the key.
    @Override
    public final boolean containsEntry(@CheckForNull Object key, @CheckForNull Object value) {
        // Looking the key up through asMap means a key that is not present gives null and returns
        // false without calling get.
        Collection collection = (Collection) this.asMap().get(key);
        return collection != null && collection.contains(value);
    }

}
