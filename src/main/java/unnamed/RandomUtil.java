/*
 * Shares one Random, seeded with the class-load time in milliseconds, for the RTP header's random
 * fields.
 */
package unnamed;

import java.util.Random;

public class RandomUtil {

    final static long seed = System.currentTimeMillis();

    static Random random = new Random(seed);

    public static int nextInt() {
        return random.nextInt();
    }

    public static long nextLong() {
        return random.nextLong();
    }
}
