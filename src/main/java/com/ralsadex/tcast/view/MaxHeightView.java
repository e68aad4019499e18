/*
 * Caps how tall this FrameLayout can be, using a fixed dimension, a fraction of the screen height,
 * or the smaller of the two. The cap is computed once in each constructor, after the XML
 * attributes are read, and onMeasure rewrites the height spec so that children are measured within
 * it.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixralor.main.R;

public class MaxHeightView extends FrameLayout {

    public MaxHeightView(Context context) {
        super(context);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    public MaxHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        updateMaxHeight();
    }

    /**
     * Declared below the constructors, but initialized right after super() returns and before
     * readAttributes writes them.
     */
    private float ratio = 0.0f;
    private float fixedHeight = 0.0f;
    private float maxHeight = 0.0f;

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);
        int count = attributes.getIndexCount();
        for (int i = 0; i < count; i++) {
            int attr = attributes.getIndex(i);
            // Index 1 holds the ratio and index 0 the fixed height in pixels; any other index is
            // ignored.
            if (attr == 1) {
                ratio = attributes.getFloat(attr, 0.0f);
            } else if (attr == 0) {
                fixedHeight = attributes.getDimension(attr, 0f);
            }
        }
        attributes.recycle();
    }

    private void updateMaxHeight() {
        // With neither value set, the cap is 0.3 of the screen height: 1920 px gives 576. With
        // both set, for example fixed 500 and ratio 0.5 on a 1920 px screen, the cap is min(500,
        // 960) = 500.
        if (fixedHeight <= 0.0f && ratio <= 0.0f) {
            maxHeight = 0.3f * getScreenHeight(getContext());
        } else if (fixedHeight <= 0.0f && ratio > 0.0f) {
            maxHeight = ratio * getScreenHeight(getContext());
        } else if (fixedHeight > 0.0f && ratio <= 0.0f) {
            maxHeight = fixedHeight;
        } else {
            maxHeight = Math.min(fixedHeight, ratio * getScreenHeight(getContext()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        // EXACTLY and AT_MOST sizes are clipped to maxHeight with the mode kept; UNSPECIFIED becomes
        // AT_MOST maxHeight. The cast truncates, so 576.9 becomes 576.
        if (mode == MeasureSpec.EXACTLY) {
            if (size <= maxHeight) {
            } else {
                size = (int) maxHeight;
            }
        }
        // After this conversion, the AT_MOST check below finds size no larger than maxHeight and
        // keeps it.
        if (mode == MeasureSpec.UNSPECIFIED) {
            size = (int) maxHeight;
            mode = MeasureSpec.AT_MOST;
        }
        if (mode == MeasureSpec.AT_MOST) {
            if (size <= maxHeight) {
            } else {
                size = (int) maxHeight;
            }
        }
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, mode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        @SuppressWarnings("deprecation")
        int height = wm.getDefaultDisplay().getHeight();
        return height;
    }
}
