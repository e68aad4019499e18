/*
 * Rounds to two decimals by hundredths: 1.236 becomes 123.6, 124, then 1.24.
 */
package unnamed;

public class NumberUtils {
    public static double roundTwoDecimals(final double d) {
        return Math.round(d * 100) / 100.0;
    }
}
