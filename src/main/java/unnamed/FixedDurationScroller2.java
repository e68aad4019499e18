/*
 * A Scroller whose startScroll calls ignore any requested duration and use the duration field,
 * 1800 ms, so every started scroll animates for that fixed length.
 */
package unnamed;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 改变Scroller惯性旋转时间，
 * 此时间越长，Scroller 时间越长
 */
public class FixedDurationScroller2 extends Scroller {

    /**
     * 可以在此修改属性duration
     */
    private int duration = 1800;

    public FixedDurationScroller2(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Ignore recieved duration, use fixed one instead
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        // Without this override the four-argument form would use Scroller's default duration.
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

}
