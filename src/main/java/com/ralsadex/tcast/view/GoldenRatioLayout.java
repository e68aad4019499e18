/*
 * Forces its height to 9/16 of its measured width, giving content a 16:9 box whatever height the
 * parent offers; for example, a width of 1920 gives a height of 1080.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class GoldenRatioLayout extends RelativeLayout {

    public GoldenRatioLayout(@NonNull Context context) {
        super(context);
    }

    public GoldenRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GoldenRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a minimum of 0, getDefaultSize takes the parent's offered size for both AT_MOST and
        // EXACTLY.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Integer arithmetic truncates: a width of 1000 gives 9000 / 16 = 562.
        int goldenHeight = getMeasuredWidth() * 9 / 16;
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(goldenHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthSpec, heightSpec);
    }
}
