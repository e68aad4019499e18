package com.ralsadex.tcast.middleware.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The pages' title bar: a slot at its right end for a page's own action view.
 */
public class CommonTitleBar extends FrameLayout {

    private View mRightView;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRightView(View view) {
        if (mRightView != null) {
            removeView(mRightView);
        }
        mRightView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
        }
    }
}
