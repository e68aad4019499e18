/*
 * Scroller that ignores any requested duration and always scrolls for the one given to its
 * constructor, for example 600 ms even when a caller asks for 250.
 */
package unnamed;

import android.content.Context;
import android.widget.Scroller;

public class FixedDurationScroller extends Scroller {
    private int duration  = 1000;

    public FixedDurationScroller(Context context,int duration) {
        super(context);
        this.duration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, this.duration);
    }
}
