/*
 * Iterates a long array from first to last element, keeping the cursor in a public index field.
 */
package cn.evvitra.ad.inland.support;

import java.util.NoSuchElementException;

public final class LongArrayIterator extends kotlin.collections.LongIterator {

    public int index;
    public final long[] array;

    public LongArrayIterator(long[] array) {
        super();
        this.array = array;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public long nextLong() {
        try {
            // On overrun the index is stepped back, so repeated calls fail at the same position,
            // and the error becomes the NoSuchElementException that Iterator callers expect.
            return array[index++];
        } catch (ArrayIndexOutOfBoundsException e) {
            index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
