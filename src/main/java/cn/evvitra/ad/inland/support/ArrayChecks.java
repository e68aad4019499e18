/*
 * Checks that the first i slots of an array are non-null and returns the same array, so the call
 * can be used inline.
 */
package cn.evvitra.ad.inland.support;

public abstract class ArrayChecks {
        public static Object[] requireNonNullElements(Object[] objArr, int i) {
            // Only indices below i are checked, and the failing index goes into the exception
            // message; an i larger than the array length throws ArrayIndexOutOfBoundsException.
            for (int index = 0; index < i; index++) {
                if (objArr[index] == null) {
                    throw new NullPointerException("at index " + index);
                }
            }
            return objArr;
        }
    }
