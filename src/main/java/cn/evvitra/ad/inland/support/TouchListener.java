package cn.evvitra.ad.inland.support;

import android.view.MotionEvent;

/**
 * Receives touch events.
 */
public interface TouchListener {
    /**
     * Called with a touch event.
     */
    void onTouchEvent(MotionEvent e);
}
