package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * The screen-mirror service of the older screens (MirrorManager): it finds the TV's mirror receiver
 * at an address and mirrors the phone's screen to it.
 */
public interface MirrorService {

    /** The outcome of starting a mirror. */
    interface MirrorCallback {
        void onSearchTimeout();

        void onMirrorError(String message);

        void onMirrorStarted();

        void onMirrorStopped();
    }

    void init(Context context);

    /** Finds the receiver at deviceIP and mirrors to it. */
    void mirrorTo(Activity activity, String deviceIP, MirrorCallback callback);

    void stopMirror();

    void cancelSearch();

    boolean isPlaying();

    boolean isBound();

    boolean isSearching();
}
