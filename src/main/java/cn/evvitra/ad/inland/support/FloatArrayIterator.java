/*
 * Walks a float array from index zero upward and keeps the position in a public index field.
 */
package cn.evvitra.ad.inland.support;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

public final class FloatArrayIterator  extends kotlin.collections.FloatIterator  {
    public final float[] array;
    public int index;
    public FloatArrayIterator(float[] array) {
        super();
        Intrinsics.checkNotNull(array, "array");
        this.array = array;
    }
    @Override
    public float nextFloat() {
        // The index advances before the read. If the read runs past the end, the index is stepped
        // back and the error is rethrown as NoSuchElementException. For example, with length 2 and
        // index 2 the index goes to 3, the read fails, and it drops back to 2.
        try {
            float[] values = this.array;
            int current = this.index;
            this.index = current + 1;
            return values[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
    @Override
    public boolean hasNext() {
        return this.index < this.array.length;
    }
}
