/*
 * Yields chars from a first value toward a last value in fixed steps, and stops once it has
 * returned last.
 */
package cn.evvitra.ad.inland.support;

import kotlin.collections.CharIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

//字符级数的元素序列类型
public final class CharProgressionIterator extends CharIterator {

    public final int last;
    public boolean notFinished;
    public int next;
    public final int step;

    public CharProgressionIterator(char first, char last, int step) {
        this.step = step;
        this.last = last;
        // A positive step needs first no later than last; any other step needs first no earlier.
        // So 'z' to 'a' with step 1 is empty.
        boolean hasElements = step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0;
        this.notFinished = hasElements;
        // When empty, next is set to last with notFinished false, so nextChar throws
        // NoSuchElementException at once.
        this.next = hasElements ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.notFinished;
    }

    @Override
    public char nextChar() {
        int current = this.next;
        // For 'a' to 'c' with step 1, the calls return a, b, c, and the call that returns c clears
        // notFinished.
        if (current == this.last) {
            if (!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
            return (char) current;
        }
        this.next = this.step + current;
        return (char) current;
    }
}
