package unnamed;

import android.os.Bundle;

/**
 * Takes what the covers of a {@link CoverGroup} send: their events (-100 play, -104 pause, -107
 * info, -108 and -111 stop, ...) and their requests to the player ({@link CoverBase#REQUEST_SEEK}, ...).
 */
public interface CoverEventListener {
    void onCoverEvent(int eventCode, Bundle bundle);
}
