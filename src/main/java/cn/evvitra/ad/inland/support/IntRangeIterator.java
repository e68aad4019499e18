/*
 * Iterates an integer progression from start toward last in increments of step, yielding last
 * itself as the final value.
 */
package cn.evvitra.ad.inland.support;

import java.util.NoSuchElementException;

public final class IntRangeIterator extends kotlin.collections.IntIterator {
    public final int last;
    public boolean hasMore;
    public int nextValue;
    public final int step;

    public IntRangeIterator(int start, int last, int step) {
        this.step = step;
        this.last = last;
        int first = start;
        // The range is empty when step points away from last; for start 5, last 1 and step 1,
        // hasMore is false and nextValue is parked at last.
        boolean hasElements = step > 0 ? start <= last : start >= last;
        this.hasMore = hasElements;
        if (!hasElements) {
            first = last;
        }
        this.nextValue = first;
    }

    @Override
    public boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public int nextInt() {
        int value = this.nextValue;
        // Stopping depends on landing exactly on last, so last must be reachable from start in
        // whole steps; for example 1 to 7 by 2 yields 1, 3, 5, 7, and hasMore then turns false.
        if (value != this.last) {
            this.nextValue = this.step + value;
        } else {
            // Calling nextInt again after the final value has been returned throws
            // NoSuchElementException.
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return value;
    }
}
