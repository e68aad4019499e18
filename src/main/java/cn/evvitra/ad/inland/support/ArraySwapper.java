package cn.evvitra.ad.inland.support;

public final class ArraySwapper {
    public final boolean swapEnabled;

    public ArraySwapper(boolean z) {
        this.swapEnabled = z;
    }

    public void swapFirstAndThird(Point2[] pointArr) {
        // Disabled, null or shorter arrays are left untouched; index 1 and indices past 2 never
        // move.
        if (!this.swapEnabled || pointArr == null || pointArr.length < 3) {
            return;
        }
        Point2 point2 = pointArr[0];
        pointArr[0] = pointArr[2];
        pointArr[2] = point2;
    }
}
