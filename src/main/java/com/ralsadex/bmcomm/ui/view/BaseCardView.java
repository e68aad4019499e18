/*
 * CardView base that sends setBackgroundColor to the card background and adds an optional outer
 * shadow. setShadow stores an offset, shifts the view up and left by it, pads the content by it
 * and applies a ShadowUtils shadow. onMeasure then enlarges both measure specs by twice the
 * offset, so the card grows to hold the shadow on every side.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ShadowUtils;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class BaseCardView extends CardView {

    /**
     * Pixels; 0 means no shadow, and only setShadow changes it.
     */
    private int shadowOffset; //阴影偏移值

    public BaseCardView(Context context) {
        super(context);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerRadius(float radius) {
        setRadius(radius);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        // Using setCardBackgroundColor keeps CardView's rounded background; the View default would
        // replace it with a plain color drawable.
        super.setCardBackgroundColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (shadowOffset > 0) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // Example: an offset of 8 px turns an exact 300 px width into 316 px, keeping the same
            // mode.
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize + shadowOffset * 2, widthMode);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize + shadowOffset * 2, heightMode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置阴影
     *
     * @param shadowOffset 阴影偏移大小
     */
    public void setShadow(int shadowOffset) {
        this.shadowOffset = shadowOffset;
        // The negative translation, together with the padding and the larger measured size, keeps
        // the content where it would be without a shadow while the shadow spreads past its edges.
        setTranslationX(-shadowOffset);
        setTranslationY(-shadowOffset);
        setContentPadding(shadowOffset, shadowOffset, shadowOffset, shadowOffset);
        // The shadow radius is 10 dp converted to pixels, and the shadow size equals the offset.
        ShadowUtils.apply(this, new ShadowUtils.Config().setShadowColor(0x0A445093)
                .setShadowRadius(AutoSizeUtils.dp2px(getContext(), 10))
                .setShadowSize(shadowOffset));
    }

    public int dp2px(int dp) {
        return AutoSizeUtils.dp2px(getContext(), dp);
    }

}
