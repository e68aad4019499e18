/*
 * Reports to the pull-to-refresh code whether this NestedScrollView sits at its top edge or its
 * bottom edge.
 */
package com.ralsadex.tcast.onlinevideo.presentation.widget.pullrefreshwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class PullableNestedScrollView extends NestedScrollView implements Pullable{
    public PullableNestedScrollView(Context context) {
        super(context);
    }

    public PullableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    /**
     * Needs a first child. With a 1500-pixel child in a 1000-pixel view, pulling up is allowed
     * once scrollY reaches 500.
     */
    @Override
    public boolean canPullUp() {
        return getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
