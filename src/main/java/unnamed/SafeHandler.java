/*
 * Handler wrapper that passes each message to another handler's handleMessage and discards any
 * Exception thrown while dispatching. It runs on the Looper of the thread that constructs it, not
 * on the target's.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

public class SafeHandler extends Handler {
    private Handler target;

    public SafeHandler(Handler target) {
        this.target = target;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            // Only Exception is caught; an Error still propagates.
            super.dispatchMessage(msg);
        } catch (Exception e) {
        }
    }

    @Override
    public void handleMessage(Message message) {
        this.target.handleMessage(message);
    }
}
