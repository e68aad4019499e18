/*
 * Image-and-text card that adds a small round dot over its content. The dot is created hidden in
 * initView, placed at the end edge with the image margins on each refreshData, and shown or hidden
 * through setDot.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralsadex.bmcomm.ui.view.ImageTextCardView;
import com.ralsadex.libaarwrapper.R;

public class CouponDotImageTextView extends ImageTextCardView {
    private ImageView dotView;

    public CouponDotImageTextView(Context context) {
        super(context);
    }

    public CouponDotImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context mContext) {
        super.initView(mContext);
        dotView = new ImageView(getContext());
        // A 6 dp square, converted to pixels by the inherited helper.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(dp2px(6), dp2px(6));
        dotView.setLayoutParams(params);
        dotView.setBackgroundResource(R.drawable.bg_e64c3d_oval);
        // Uses INVISIBLE rather than GONE, so the dot keeps its space in the layout while hidden.
        dotView.setVisibility(INVISIBLE);
        addView(dotView);
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // The cast requires the dot's params to have become FrameLayout.LayoutParams by now. The
        // margins are the inherited image margins, so the dot follows the image's inset.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dotView.getLayoutParams();
        params.gravity = Gravity.END;
        params.setMargins(imgMarginLeft, imgMarginTop, imgMarginRight, imgMarginBottom);
        dotView.setLayoutParams(params);
    }

    public void setDot(boolean hasDot){
        dotView.setVisibility(hasDot?VISIBLE:INVISIBLE);
    }
}
