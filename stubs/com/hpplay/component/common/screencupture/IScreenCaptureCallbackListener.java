// Stand-in for the Lelink (hpplay) SDK's screen-capture callback (closed SDK, not served): the members that
// the screen-capture component calls.
package com.hpplay.component.common.screencupture;

import android.hardware.display.VirtualDisplay;

import java.nio.ByteBuffer;

public interface IScreenCaptureCallbackListener {
    void onStart(int type);

    void onStop(int type);

    void onInfo(int what, String info);

    void onVideoDataCallback(ByteBuffer data, int width, int height, int nalType, long pts);

    void onAudioDataCallback(byte[] data, int offset, int length, int type);

    void setVirtualDisplay(VirtualDisplay virtualDisplay);
}
