package unnamed;

import android.content.Context;

/**
 * Base hooks do nothing; subclasses override start, stop and release.
 */
public abstract class BaseVoiceController {

    private Context context;

    public BaseVoiceController(Context context) {
        this.context = context;
    }

    public void start(Context context) {

    }

    public void stop() {

    }

    public void release() {

    }
}
