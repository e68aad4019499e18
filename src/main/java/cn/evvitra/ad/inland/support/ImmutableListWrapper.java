/*
 * List iterator over a zzp list: it passes the list size and a start index to IndexedListIterator
 * and reads each element by position with get.
 */
package cn.evvitra.ad.inland.support;

import com.google.android.gms.internal.mlkit_vision_common.zzp;

public final class ImmutableListWrapper extends IndexedListIterator {
  public final zzp list;

  @Override
  public final Object elementAt(int i) {
    return this.list.get(i);
  }

  public ImmutableListWrapper(zzp list, int i) {
    super(list.size(), i);
    this.list = list;
  }
}
