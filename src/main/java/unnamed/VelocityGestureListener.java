/*
 * Keeps the velocities of the latest fling, in pixels per second, for later reading; returning
 * true marks the fling as consumed. Both read 0 before any fling and keep their last values
 * afterwards.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class VelocityGestureListener extends GestureDetector.SimpleOnGestureListener {

    private float velocityX;
    private float velocityY;

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        this.velocityX = velocityX;
        this.velocityY = velocityY;
        return true;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }
}
