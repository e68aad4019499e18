package com.ralsadex.tvbacksdk.view.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import unnamed.VisualizerRenderer;
import unnamed.WaveData;

/**
 * The audio area of the TV-back screen (shown instead of the picture when only the sound is
 * shared): it captures the waveform of the TV's sound as the controller's player plays it
 * (setAudioTrack) and draws each capture with the controller's renderer.
 */
public class VisualizerView extends View {
    private static final String TAG = "VisualizerView";

    private final WaveData waveData = new WaveData();
    private final Rect rect = new Rect();
    private Visualizer visualizer;
    private VisualizerRenderer renderer;

    public VisualizerView(Context context) {
        super(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Captures what track plays from now on (a track already followed is let go). */
    public void setAudioTrack(AudioTrack track) {
        release();
        if (track == null) {
            return;
        }
        try {
            visualizer = new Visualizer(track.getAudioSessionId());
            visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer v, byte[] waveform, int samplingRate) {
                    waveData.bytes = waveform;
                    postInvalidate();
                }

                @Override
                public void onFftDataCapture(Visualizer v, byte[] fft, int samplingRate) {
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);
            visualizer.setEnabled(true);
        } catch (RuntimeException e) {
            Log.w(TAG, "no waveform capture for this track", e);
            visualizer = null;
        }
    }

    public void setRenderer(VisualizerRenderer renderer) {
        this.renderer = renderer;
    }

    public void pause() {
        if (visualizer != null) {
            visualizer.setEnabled(false);
        }
    }

    /** Stops capturing and clears what was drawn. */
    public void stop() {
        pause();
        waveData.bytes = null;
        invalidate();
    }

    public void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null && waveData.bytes != null) {
            rect.set(0, 0, getWidth(), getHeight());
            renderer.renderWaveform(canvas, waveData, rect);
        }
    }
}
