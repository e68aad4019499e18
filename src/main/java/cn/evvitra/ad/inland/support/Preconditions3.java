package cn.evvitra.ad.inland.support;

public abstract class Preconditions3 {
    /**
     * The key is checked first, so when both are null the message reports the key.
     */
    public static void checkEntry(Object obj, Object obj2) {
        if (obj == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(obj2));
        }
        if (obj2 == null) {
            throw new NullPointerException("null value in entry: " + obj.toString() + "=null");
        }
    }

    /**
     * Zero passes, and the value is returned unchanged so the call can wrap an expression.
     */
    public static int requireNonNegative(int i, String str) {
        if (i >= 0) {
            return i;
        }
        throw new IllegalArgumentException(str + " cannot be negative but was: " + i);
    }
}
