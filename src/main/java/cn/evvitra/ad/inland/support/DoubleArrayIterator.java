/*
 * Iterates a double array from first to last as a Kotlin DoubleIterator, keeping the next read
 * position in a public index that starts at zero.
 */
package cn.evvitra.ad.inland.support;

import java.util.NoSuchElementException;

public final class DoubleArrayIterator extends kotlin.collections.DoubleIterator {
    public final double[] array;
    public int index;

    public DoubleArrayIterator(double[] dArr) {
        this.array = dArr;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.array.length;
    }

    @Override
    public final double nextDouble() {
        try {
            double[] array = this.array;
            int current = this.index;
            this.index = current + 1;
            return array[current];
        } catch (ArrayIndexOutOfBoundsException e) {
            // Undoes the increment so that a failed read leaves index at array.length (for a
            // 3-element array, index goes 3, then 4, then back to 3), and reports the end as
            // NoSuchElementException, as the Iterator contract requires.
            this.index--;
            throw new NoSuchElementException(e.getMessage());
        }
    }
}
