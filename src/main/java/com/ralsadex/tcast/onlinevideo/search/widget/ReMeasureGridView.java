/*
 * A GridView whose height measurement ignores the parent's height limit and uses a huge AT_MOST
 * bound instead, so its measured height covers all rows while the width spec passes through
 * unchanged.
 */
package com.ralsadex.tcast.onlinevideo.search.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ReMeasureGridView extends GridView {
    public ReMeasureGridView(Context context) {
        super(context);
    }

    public ReMeasureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReMeasureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以很大的AT_MOST高度测量，使所有行都被布局
        int height =  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift by 2 gives 536870911, which fits the 30-bit size field of a MeasureSpec, whose
        // top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, height);
    }
}
