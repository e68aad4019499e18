package com.ralsadex.tcast.snapshot;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.ralsadex.common.view.photoview.PhotoView;

/**
 * The TV shot as the snapshot screens show it: a picture that zooms (pinch, double tap) and pans.
 * An animation thread asks for a frame (redraw) and waits until it is drawn (waitForDraw).
 */
public class GestureImageView extends PhotoView {
    private final Object drawLock = new Object();
    private boolean drawn;

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void redraw() {
        synchronized (drawLock) {
            drawn = false;
        }
        postInvalidate();
    }

    /** True once the frame asked for has been drawn; false when timeout (ms) passed first. */
    public boolean waitForDraw(int timeout) throws InterruptedException {
        synchronized (drawLock) {
            if (!drawn) {
                drawLock.wait(timeout);
            }
            return drawn;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (drawLock) {
            drawn = true;
            drawLock.notifyAll();
        }
    }
}
