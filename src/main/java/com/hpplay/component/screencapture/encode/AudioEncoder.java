/*
 * Contract implemented by AudioPcmEncoder, which encodes PCM handed to pushPcmData, and
 * AudioRecordEncoder, which records from its own AudioRecord; both deliver their output through
 * the listener's onAudioDataCallback and run on their own thread after start.
 */
package com.hpplay.component.screencapture.encode;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;

public interface AudioEncoder {
    void setCallbackListener(IScreenCaptureCallbackListener listener);

    void setSampleRate(int rate);

    void setCaptureMode(int mode);

    int getCaptureMode();

    /**
     * channel mask: 12 stereo, 16 mono
     */
    void setChannelMask(int channel);

    void setEncoding(int encoding);

    /**
     * start the audio thread
     */
    void start();

    void pauseEncoding();

    void resumeEncoding();

    void stopEncoding();

    void releaseEncoder();

    void pushPcmData(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length);
}
