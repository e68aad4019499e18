package cn.evvitra.ad.inland.support;

import kotlin.collections.CharIterator;

import kotlin.jvm.internal.Intrinsics;

import java.util.NoSuchElementException;

//字符级数的元素序列类型
public final class CharProgression2 extends CharIterator {

    public final int last;
    public boolean notFinished;
    public int next;
    public final int step;

    public CharProgression2(char first, char last, int step) {
        this.step = step;
        this.last = (int) last;
        boolean z = step > 0 ? Intrinsics.compare(first, last) <= 0 : Intrinsics.compare(first, last) >= 0;
        this.notFinished = z;
        this.next = z ? (int) first : (int) last;
    }

    @Override
    public boolean hasNext() {
        return this.notFinished;
    }

    @Override
    public char nextChar() {
        int i = this.next;
        if (i == this.last) {
            if (!this.notFinished) {
                throw new NoSuchElementException();
            }
            this.notFinished = false;
            return (char) i;
        }
        this.next = this.step + i;
        return (char) i;
    }
}
