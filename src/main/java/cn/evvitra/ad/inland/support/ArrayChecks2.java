/*
 * Checks that the first end slots of an array are non-null and returns the same array.
 */
package cn.evvitra.ad.inland.support;

public abstract class ArrayChecks2 {

    public static Object[] checkNonNull(Object[] array, int end) {
        for (int i = 0; i < end; i++) {
            if (array[i] == null) {
                // The message names the first null index found.
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
