package unnamed;

import android.view.MotionEvent;

/**
 * The touch gestures on the player's container, handed to the covers that take them
 * ({@link BaseCoverManager} reads the container's touches).
 */
public interface GestureListener {
    void onTouchDown(MotionEvent event);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onLongPress(MotionEvent e);

    void onTouchUp(MotionEvent event);

    /** The gesture has ended (after onTouchUp): what it showed is put back. */
    void onReset();
}
