/*
 * A TextureView that sizes itself to the video's aspect ratio: adaptVideoSize stores the video
 * dimensions, and onMeasure fits that ratio inside the parent's measure specs, shrinking one side
 * instead of stretching. adaptVideoSize and setRotation each request a layout only when their
 * value actually changes, and onMeasure swaps the specs at 90 or 270 degrees so a sideways view
 * fits the swapped space.
 */
package com.ralsadex.libmediaplayer.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class TCLVideoTextureView extends TextureView {
    /**
     * Both stay zero until adaptVideoSize is called; onMeasure then skips the aspect logic and
     * uses default sizing.
     */
    private int videoWidth;
    private int videoHeight;

    public TCLVideoTextureView(Context context) {
        this(context, null);
    }

    public TCLVideoTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TCLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void adaptVideoSize(int videoWidth, int videoHeight) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth;
            this.videoHeight = videoHeight;
            requestLayout();
        }
    }

    @Override
    public void setRotation(float rotation) {
        if (rotation != getRotation()) {
            super.setRotation(rotation);
            // Measurement depends on rotation, so a new layout is needed for the swapped specs to
            // take effect.
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float viewRotation = getRotation();
        // when rotated sideways, the width and height specs trade places
        if (viewRotation == 90f || viewRotation == 270f) {
            int temp = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = temp;
        }
        // Fallback sizes, used unchanged while either video dimension is still zero.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            // Example: video 1920x1080 in an exact 1000x1000 box, where 1920*1000 is greater than
            // 1000*1080, so height becomes 1000*1080/1920 = 562 and width stays 1000.
            if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
                width = widthSize;
                height = heightSize;
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight;
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth;
                }
            } else if (widthMode == MeasureSpec.EXACTLY) {
                width = widthSize;
                height = widthSize * videoHeight / videoWidth;
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    height = heightSize;
                    width = heightSize * videoWidth / videoHeight;
                }
            } else if (heightMode == MeasureSpec.EXACTLY) {
                height = heightSize;
                width = heightSize * videoWidth / videoHeight;
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    width = widthSize;
                    height = widthSize * videoHeight / videoWidth;
                }
            } else {
                // Neither side is exact, so the natural video size is used and then shrunk to fit
                // any at-most bound, height first and then width, keeping the ratio each time.
                width = videoWidth;
                height = videoHeight;
                if (heightMode == MeasureSpec.AT_MOST && height > heightSize) {
                    width = heightSize * width / height;
                    height = heightSize;
                }
                if (widthMode == MeasureSpec.AT_MOST && width > widthSize) {
                    height = widthSize * videoHeight / videoWidth;
                    width = widthSize;
                }
            }
        }
        // At 90 or 270 degrees these values are in the swapped orientation from the top of the
        // method.
        setMeasuredDimension(width, height);
    }
}
