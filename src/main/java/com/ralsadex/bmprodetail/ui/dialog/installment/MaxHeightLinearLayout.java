/*
 * A LinearLayout that never measures taller than 80% of the app screen height. onMeasure rewrites
 * the parent's height spec so its size is capped at that limit, then lets normal LinearLayout
 * measurement run.
 */
package com.ralsadex.bmprodetail.ui.dialog.installment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

public class MaxHeightLinearLayout extends LinearLayout {

    /**
     * Computed once per instance when the view is constructed; e.g. an app screen height of 2000
     * px gives a cap of 1600 px.
     */
    private float mMaxHeight = (float) (ScreenUtils.getAppScreenHeight() * 0.8);

    public MaxHeightLinearLayout(Context context) {
        this(context, null);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
    }

    public MaxHeightLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);
        //如果 heightMeasureSpec 是准确值的情况
        if (height == MeasureSpec.EXACTLY) {
            if (size > mMaxHeight)
                size = (int) mMaxHeight;
        }
        //如果 heightMeasureSpec 是未指定的情况
        if (height == MeasureSpec.UNSPECIFIED) {
            // With no limit from the parent, the cap itself becomes the AT_MOST bound, so content
            // wraps up to 1600 px in the example. The AT_MOST check that follows then leaves the
            // size unchanged.
            size = (int) mMaxHeight;
            height = MeasureSpec.AT_MOST;
        }
        //如果 heightMeasureSpec 是最大值的情况
        if (height == MeasureSpec.AT_MOST) {
            if (size > mMaxHeight)
                size = (int) mMaxHeight;
        }
        // The parent's mode is kept (UNSPECIFIED becomes AT_MOST the cap) and only the size is
        // capped. An AT_MOST 1800 becomes AT_MOST
        // 1600, and an EXACTLY 1800 becomes EXACTLY 1600.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
