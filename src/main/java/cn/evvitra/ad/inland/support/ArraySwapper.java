/*
 * Swaps the first and third entries of a point array in place, only when enabled at construction;
 * null arrays and arrays shorter than three are left untouched.
 */
package cn.evvitra.ad.inland.support;

public final class ArraySwapper {
    public final boolean swapEnabled;

    public ArraySwapper(boolean swapEnabled) {
        this.swapEnabled = swapEnabled;
    }

    public void swapFirstAndThird(ResultPoint[] points) {
        if (!this.swapEnabled || points == null || points.length < 3) {
            return;
        }
        ResultPoint first = points[0];
        points[0] = points[2];
        points[2] = first;
    }
}
