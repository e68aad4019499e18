/*
 * Encodes PCM supplied from outside into AAC on its own thread and paces the output in real time.
 * pushPcmData wraps each buffer in a PCMInfo and offers it to a bounded queue, and run takes the
 * entries one at a time. processPcm builds a resampler to 44100 Hz whenever the incoming format
 * changes, passes the data through it, and pushes the result into the native AAC encoder. run then
 * drains every available AAC chunk to the listener, sleeping so that delivery keeps pace with a
 * sample clock. stopThread interrupts the thread, which ends the loop and frees the native encoder
 * and resampler; releaseEncoder only logs.
 */
package com.hpplay.component.screencapture.encode;

import android.media.AudioFormat;

import com.hpplay.component.common.screencupture.IScreenCaptureCallbackListener;
import com.hpplay.component.common.utils.CLog;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPcmEncoder extends Thread implements AudioEncoder {
    private static final String TAG = "AudioPcmEncoder";
    public IScreenCaptureCallbackListener callbackListener;
    public int channelMask = AudioFormat.CHANNEL_IN_STEREO;
    public int encoding = AudioFormat.ENCODING_PCM_16BIT;
    public int sampleRate = 44100;
    public int targetSampleRate = 44100;
    public volatile boolean paused = false;
    public boolean stopped = false;
    public double audioTime;
    public double samplePosition;
    /**
     * Sized from the default 44100 at construction, giving 44100 bytes; later rate changes do not
     * resize it. Its length is the output capacity handed to the resampler.
     */
    public byte[] resampleBuffer = new byte[sampleRate * 1];
    public byte[] aacBuffer = new byte[sampleRate * 1];
    public AudioModule.AACEncoder aacEncoder;

    public AudioModule.Resampler resampler;
    public BlockingQueue<PCMInfo> pcmQueue;

    public AudioPcmEncoder() {
        setName("AudioPcmEncoder");
        // Capacity 20: pushPcmData uses offer, so once 20 entries are waiting, further buffers are
        // dropped instead of blocking the producer.
        pcmQueue = new LinkedBlockingQueue<>(20);
        // Created once at construction with the 44100 Hz target rate, 2 channels and a 192000 bit
        // rate; it lives until run finishes.
        aacEncoder = AudioModule.getInstance().createAacEncoder(targetSampleRate, AudioFormat.ENCODING_PCM_16BIT, 2, 192000);
    }

    @Override
    public void setCallbackListener(IScreenCaptureCallbackListener listener) {
        this.callbackListener = listener;
    }

    @Override
    public void setSampleRate(int rate) {
        this.sampleRate = rate;
    }

    @Override
    public void setChannelMask(int channel) {
        this.channelMask = channel;
    }

    @Override
    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    @Override
    public void setCaptureMode(int mode) {
    }

    @Override
    public int getCaptureMode() {
        return 0;
    }

    @Override
    public void releaseEncoder() {
        CLog.i(TAG, "releaseAudioEncoder ...");
    }

    public void stopThread() {
        CLog.i(TAG, " set audio thread stop status");
        stopped = true;
        // The interrupt wakes a pending take or sleep in run, so the loop leaves through the catch
        // and the cleanup below still runs.
        this.interrupt();
    }

    @Override
    public void run() {
        super.run();
        CLog.i(TAG, "start external  audio encode thread");
        audioTime = 0f;
        samplePosition = 0f;
        long startTime = 0, endTime;
        long sampleCount = 0;
        long dif = 0;
        try {
            while (!stopped) {
                if (paused) {
                    Thread.sleep(10);
                    continue;
                }
                // Blocks until a buffer arrives. While paused, the loop polls every 10 ms and
                // buffers stay in the queue.
                PCMInfo pcmInfo = pcmQueue.take();
                processPcm(pcmInfo.sampleRate, pcmInfo.channelMask, pcmInfo.encoding, pcmInfo.data, pcmInfo.offset, pcmInfo.length);
                int aacLength = aacEncoder.pullData(aacBuffer);
                while (aacLength > 0) {
                    // The clock starts at the first encoded chunk, not at thread start, so setup
                    // time and initial buffering are not counted.
                    if (startTime == 0) {
                        startTime = System.currentTimeMillis();
                    }
                    // advance the sample clock by one encoded frame
                    sampleCount += 480;
                    endTime = System.currentTimeMillis();
                    audioTime = (endTime - startTime) / 1000.0;
                    samplePosition = (float) sampleCount / (1.0f * targetSampleRate);
                    // Example: after 10 chunks, sampleCount is 4800 and samplePosition is
                    // 4800/44100 ≈ 0.109 s; if 80 ms of wall time has passed, dif ≈ 28 and the
                    // thread sleeps 28 ms before delivering.
                    dif = (long) (1000 * (samplePosition - audioTime));
                    if (dif > 0) {
                        Thread.sleep(dif);
                    } else if (dif < 0) {
                        // Wall clock ran ahead (pause or stalled input): re-anchor to produced audio.
                        startTime = endTime - (long) (1000 * samplePosition);
                    }
                    CLog.d(TAG, "audio: " + audioTime + ";sample: " + samplePosition + ";diff: " + dif);
                    if (callbackListener != null) {
                        // The chunk is copied because the next pullData overwrites aacBuffer.
                        byte[] angetData = new byte[aacLength];
                        System.arraycopy(aacBuffer, 0, angetData, 0, aacLength);
                        callbackListener.onAudioDataCallback(angetData, 0, aacLength, 1);
                    }
                    aacLength = aacEncoder.pullData(aacBuffer);
                }
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
        // Native resources are released here on the encoder thread, each in its own try so that a
        // failure in one still lets the other be freed.
        try {
            if (aacEncoder != null) {
                aacEncoder.release();
                aacEncoder = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }

        try {
            if (resampler != null) {
                resampler.release();
                resampler = null;
            }
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public synchronized void start() {
        super.start();
    }

    @Override
    public void pushPcmData(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length) {
        try {
            PCMInfo pcmInfo = new PCMInfo();
            pcmInfo.sampleRate = sampleRate;
            pcmInfo.encoding = encoding;
            pcmInfo.channelMask = channelMask;
            // The caller's array is queued by reference, not copied, so it must not be refilled
            // until run has processed it.
            pcmInfo.data = data;
            pcmInfo.offset = offset;
            pcmInfo.length = length;
            pcmQueue.offer(pcmInfo);
        } catch (Exception e) {
            CLog.w(TAG, e);
        }
    }

    @Override
    public void stopEncoding() {
        stopThread();
    }

    @Override
    public void pauseEncoding() {
        paused = true;
    }

    @Override
    public void resumeEncoding() {
        paused = false;
    }

    public void processPcm(int sampleRate, int channelMask, int encoding, byte[] data, int offset, int length) {
        if (data != null && length > 0) {
            if (stopped) {
                return;
            }
            // Example: with the default fields (44100 Hz, stereo, 16-bit), a first buffer at 48000
            // Hz stereo creates a resampler from 48000 to 44100. A first buffer that matches the
            // defaults leaves resampler null, and its data reaches the encoder unconverted.
            if (this.sampleRate != sampleRate || this.channelMask != channelMask || this.encoding != encoding) {
                this.sampleRate = sampleRate;
                this.channelMask = channelMask;
                this.encoding = encoding;
                if (resampler != null) {
                    resampler.release();
                    resampler = null;
                }
                int channel = (this.channelMask == AudioFormat.CHANNEL_IN_MONO) ? 1 : 2;
                int inBitWidth = 2;
                int outBitWidth = 2;
                resampler = AudioModule.getInstance().createResampler(this.sampleRate,
                        targetSampleRate, channel, inBitWidth, this.encoding, outBitWidth);
            }
            // The resampler and the encoder read from index 0, so a non-zero offset is removed by
            // copying the slice.
            if (offset != 0) {
                data = Arrays.copyOfRange(data, offset, offset + length);
            }
            if (resampler != null) {
                length = resampler.resample(data, length, resampleBuffer, resampleBuffer.length);
                data = resampleBuffer;
            }
            if (aacEncoder != null) {
                aacEncoder.pushData(data, length);
            }
        }
    }
}
