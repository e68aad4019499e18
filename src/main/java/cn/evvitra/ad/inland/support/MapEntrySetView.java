/*
 * Set view over a MapBackend's entries. Membership, size and changes made through the set all go
 * directly to the backing map. An entry counts as present only when its key maps to an equal
 * value.
 */
package cn.evvitra.ad.inland.support;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapEntrySetView extends AbstractSet<Map.Entry<Comparable, Object>>
{
  public final MapBackend backingMap;

  public MapEntrySetView(final MapBackend backingMap, final AccessMarker marker) {
    this.backingMap = backingMap;
  }


  @Override
  public final boolean add(final Map.Entry<Comparable, Object> comparableObjectEntry)
  {
    // An entry whose key maps to a different value is not contained, so it goes to putEntry and
    // add returns true.
    if (!contains(comparableObjectEntry))
    {
      backingMap.putEntry(comparableObjectEntry.getKey(),
        comparableObjectEntry.getValue());

      return true;
    }

    return false;
  }

  @Override
  public final void clear()
  {
    backingMap.clear();
  }

  @Override
  public final boolean contains(final Object obj)
  {
    // The cast is unchecked, so a non-entry argument throws ClassCastException instead of
    // returning false. Values match when they are the same reference, including both null, or
    // equal by equals.
    final Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) obj;
    final Object value = backingMap.get(entry.getKey());
    final Object entryValue = entry.getValue();

    return (value == entryValue) || ((value != null) && (value.equals(entryValue)));
  }

  @Override
  public final Iterator<Map.Entry<Comparable, Object>> iterator()
  {
    return new EntryIterator(backingMap, null);
  }

  @Override
  public final boolean remove(final Object obj)
  {
    final Map.Entry<Comparable, Object> entry = (Map.Entry<Comparable, Object>) obj;
    // The key is removed only when the value also matches, so an entry with a stale value leaves
    // the map unchanged.
    if (contains(entry))
    {
      backingMap.remove(entry.getKey());

      return true;
    }

    return false;
  }

  @Override
  public final int size()
  {
    return backingMap.size();
  }
}
