/*
 * Argument checks: checkEntry throws NullPointerException naming whichever of key or value is
 * null, and requireNonNegative returns the value or throws with its name.
 */
package cn.evvitra.ad.inland.support;

public abstract class Preconditions3 {
    public static void checkEntry(Object key, Object value) {
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + String.valueOf(value));
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key.toString() + "=null");
        }
    }

    public static int requireNonNegative(int value, String name) {
        if (value >= 0) {
            return value;
        }
        throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
}
