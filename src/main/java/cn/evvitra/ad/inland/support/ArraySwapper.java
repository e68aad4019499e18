package cn.evvitra.ad.inland.support;

public final class ArraySwapper {
    public final boolean swapEnabled;

    public ArraySwapper(boolean z) {
        this.swapEnabled = z;
    }

    public void swapFirstAndThird(ResultPoint[] pointArr) {
        // Disabled, null or shorter arrays are left untouched; index 1 and indices past 2 never
        // move.
        if (!this.swapEnabled || pointArr == null || pointArr.length < 3) {
            return;
        }
        ResultPoint point2 = pointArr[0];
        pointArr[0] = pointArr[2];
        pointArr[2] = point2;
    }
}
