/*
 * A LoadSir loading page that stays hidden until its first sized layout pass. It then centres its
 * content block vertically on the screen by setting a top margin, and removes its layout listener
 * so the centring happens once.
 */
package com.ralsadex.bmbase.loadsir;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.blankj.utilcode.util.ScreenUtils;
import com.kingja.loadsir.callback.Callback;
import com.ralsadex.libaarwrapper.R;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_loading_layout;
    }

    @Override
    public void onAttach(Context context, View view) {
        super.onAttach(context, view);
        // Hidden until centred, to avoid a visible jump from the layout's default position.
        view.setVisibility(View.INVISIBLE);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int w = view.getWidth();
                int h = view.getHeight();
                // Waits for a pass with a non-zero size, because the position and child height are
                // only meaningful after a real layout.
                if (w > 0 && h > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    view.setVisibility(View.VISIBLE);

                    //中间距离：屏幕1/2-父亲顶部距离屏幕距离
                    int[] loc = new int[2];
                    // loc[1] is the view's top in window coordinates. It is subtracted so the
                    // margin is measured from the view's own top, not from the screen's.
                    view.getLocationInWindow(loc);

                    View child = view.findViewById(R.id.layout_loading);
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                    // With a screen height of 2000, a child height of 100 and the view's top at
                    // 300, the margin is 1000 − 50 − 300 = 650, which puts the child's centre at
                    // screen y 1000.
                    marginLayoutParams.topMargin = ScreenUtils.getAppScreenHeight() / 2 - child.getHeight() / 2 - loc[1];
                    child.setLayoutParams(marginLayoutParams);
                }
            }
        });
    }

}
