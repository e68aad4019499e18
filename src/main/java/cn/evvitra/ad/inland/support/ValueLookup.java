/*
 * Maps a zero-based index to a one-based value among 1, 2 and 3; for example lookup(1) returns 2,
 * and any index outside 0 to 2 falls back to 1.
 */
package cn.evvitra.ad.inland.support;

public abstract class ValueLookup {
        public static int lookup(int i) {
            int[] values = {1, 2, 3};
            for (int index = 0; index < 3; index++) {
                int value = values[index];
                int ordinal = value - 1;
                if (value == 0) {
                    throw null;
                }
                if (ordinal == i) {
                    return value;
                }
            }
            return 1;
        }
    }
