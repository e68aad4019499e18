// Stand-in for a type of the Lelink (hpplay) screen-capture component (closed SDK, not served) that the
// first commit lacks: the members that its encoders call.
package com.hpplay.component.screencapture.encode;

public interface MediaEncoder {
    void start();

    void requestStop();

    void pauseEncoder();

    void resumeEncoder();

    void release(OnReleaseCompletionListener listener);
}
