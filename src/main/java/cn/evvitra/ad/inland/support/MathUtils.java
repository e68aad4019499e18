/*
 * Static numeric helpers: Euclidean distance between two points in float or int coordinates,
 * rounding, and summing an int array.
 */
package cn.evvitra.ad.inland.support;

public abstract class MathUtils {
    public static float distance(float x1, float y1, float x2, float y2) {
        // The square root is taken in double and narrowed to float, so the points (0,0) and (3,4)
        // give 5.0.
        return (float)Math.sqrt((double)(x1 - x2) * (double)(x1 - x2) + (double)(y1 - y2) * (double)(y1 - y2));
    }

    public static float distance(int x1, int y1, int x2, int y2) {
        return (float)Math.sqrt((double)(x1 - x2) * (double)(x1 - x2) + (double)(y1 - y2) * (double)(y1 - y2));
    }

    // Rounds half away from zero
    public static int round(float value) {
        return (int)(value + (value < 0.0F ? -0.5F : 0.5F));
    }

    public static int sum(int[] values) {
        // An empty array gives 0.
        int sum = 0;

        for(int element : values) {
            sum += element;
        }

        return sum;
    }
}
