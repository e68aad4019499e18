package unnamed;

import com.ralsadex.tcast.snapshot.GestureImageView;

/**
 * Worker thread that runs fling frames for one view and waits on its own monitor between flings.
 */
public class FlingAnimationThread extends Thread {
    private volatile boolean running = false;
    private volatile boolean flinging = false;
    private long lastTime = -1;
    private FlingFrameCallback callback;
    private GestureImageView view;

    public FlingAnimationThread(GestureImageView view, String name) {
        super(name);
        this.view = view;
    }

    @Override
    public void run() {


        running = true;
        while (running) {

            // Elapsed time is measured from lastTime. resumeFling resets lastTime, so the first
            // frame does not include idle time.
            while (flinging && callback != null) {
                long time = System.currentTimeMillis();

                flinging = callback.onFrame(view, time - lastTime);
                view.redraw();
                lastTime = time;


                // wait for the view before running the next frame
                while (flinging) {
                    try {
                        // Waits up to 32 ms per try for the view to draw. An interrupt ends the
                        // current fling.
                        if(view.waitForDraw(32)){
                            break;
                        }
                    } catch (InterruptedException e) {
                        flinging = false;
                    }
                }
            }

            // Running and flinging are checked again under the lock, so a quit() or fling() that
            // came just before is seen and the thread does not wait forever.
            synchronized (this) {
                if (running && !(flinging && callback != null)) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        // ignore the interrupt exception
                    }
                }
            }
        }
    }

    /**
     * Stop the thread.
     */
    public synchronized void quit() {
        running = false;
        flinging = false;

        notifyAll();
    }

    /**
     * Start a fling animation.
     *
     * @param callback The callback to be invoked.
     */
    public void fling(FlingFrameCallback callback) {
        // A fling already running is paused before its callback is replaced.
        if (flinging) {
            pauseFling();
        }

        this.callback = callback;
        resumeFling();
    }

    /**
     * Resume the fling thread.
     */
    public synchronized void resumeFling() {
        // record the time as the last rendering time
        lastTime = System.currentTimeMillis();

        flinging = true;
        notifyAll();
    }

    /**
     * Pause the fling thread.
     */
    public void pauseFling() {
        flinging = false;
    }
}
