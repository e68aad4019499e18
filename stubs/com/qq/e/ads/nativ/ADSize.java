// Stand-in for the Tencent GDT ad SDK (com.qq.e, closed, not served): called members only. It loads and
// shows no ad: every load answers with its no-fill callback, so the mediation core moves on.
package com.qq.e.ads.nativ;

public final class ADSize {
    /** Width of the whole container; height from the ad itself. */
    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    public final int width;
    public final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
