package unnamed;

import com.ralsadex.tcast.snapshot.GestureImageView;

/**
 * Called by FlingAnimationThread on its own thread, once per frame. Return false to end the fling.
 */
public interface FlingFrameCallback {
    /**
     * Called to run a frame of a fling animation.
     *
     * @param elapsed The elapsed time (in milliseconds) since the previous frame.
     * @return <tt>true</tt> if the animation should continue, <tt>false</tt> if it should end.
     */
    boolean onFrame(GestureImageView view, long elapsed);
}
