/*
 * Per-frame fling physics: moves by the current velocity scaled to the elapsed time, then decays
 * the velocity until it is too slow to continue.
 */
package unnamed;

import com.ralsadex.tcast.snapshot.GestureImageView;

public class FlingAnimator implements FlingFrameCallback {

    private FlingListener listener;
    private float velocityX;
    private float velocityY;
    private float friction = 0.95f;
    private float minSpeed = 10;


    @Override
    public boolean onFrame(GestureImageView view, long elapsed) {
        float ratio = elapsed / 1000f;


        // Velocities are per second, so 1000 with 16 ms elapsed gives a move of 16; friction then
        // applies once per frame, not per second, leaving 950.
        float dx = ratio * velocityX;
        float dy = ratio * velocityY;

        velocityX *= friction;
        velocityY *= friction;
        // Stops once both axes are at or below 10; starting from 1000 this takes 90 frames. On
        // that last frame the listener still gets onMove, then onStop.
        boolean running = Math.abs(velocityX) > minSpeed || Math.abs(velocityY) > minSpeed;
        if (listener != null) {
            listener.onMove(dx, dy);
            if(!running){
                listener.onStop();
            }
        }
        return running;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public void setListener(FlingListener listener) {
        this.listener = listener;
    }
}
