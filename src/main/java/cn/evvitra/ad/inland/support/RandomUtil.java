/*
 * Static helpers that draw random indexes, inclusive ranges and booleans from one shared
 * generator.
 */
package cn.evvitra.ad.inland.support;

import java.util.Random;

public abstract class RandomUtil {
    public static final Random RANDOM = new Random();

    public static int nextIndex(int left) {
        // Bounds of zero or less return 0, where nextInt would otherwise throw.
        if (left <= 0) {
            return 0;
        }
        return RANDOM.nextInt(left);
    }

    public static int nextIntInRange(int min, int max) {
        // The range is inclusive: min 3 and max 5 give count 3 and results 3 to 5. When max is
        // below min, or the difference overflows, min is returned.
        int count = (max - min) + 1;
        if (count <= 0) {
            return min;
        }
        return RANDOM.nextInt(count) + min;
    }

    public static boolean nextBoolean() {
        return RANDOM.nextBoolean();
    }
}
