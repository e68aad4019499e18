/*
 * RelativeLayout whose height follows its width at a fixed width-to-height ratio read from the
 * fl_aspectRatio attribute. Every constructor leads to the three-argument one, which reads the
 * ratio. onMeasure turns the ratio into exact measure specs, and with a ratio of 0 it measures
 * like a plain RelativeLayout.
 */
package com.fl.saas.adx.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fl.saas.R;

/**
 * description ：自定义宽高比 RelativeLayout
 */

public class AspectRatioRelativeLayout extends RelativeLayout {

    public float aspectRatio = 0;

    public AspectRatioRelativeLayout(Context context) {
        this(context, null, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FLAspectRatioRelativeLayout, defStyleAttr, 0);
        aspectRatio = typedArray.getFloat(R.styleable.FLAspectRatioRelativeLayout_fl_aspectRatio, 0f);
        // When attributes are given, the missing-attribute default of 0 is rejected here. onMeasure's
        // fallback is therefore reached only when built without attributes or if the public field is later set to 0.
        if (attrs != null && aspectRatio == 0f) {
            throw new IllegalArgumentException("You must specify an aspect ratio when using the AspectRatioView.");
        }
        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (aspectRatio != 0) {
            // Height is the width divided by the ratio, truncated: a width of 1080 at ratio 1.5
            // gives 720, and at 1.78 gives 606 (606.7 cut down). The parent's height spec is
            // ignored and both sides are forced to EXACTLY.
            int height = (int) (width / aspectRatio);

            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
