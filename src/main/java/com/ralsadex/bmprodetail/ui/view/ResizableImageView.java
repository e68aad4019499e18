/*
 * An image view whose height follows its width and the drawable's aspect ratio. Without a drawable
 * it measures like a normal image view.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 根据宽度及图片的宽高比确定该View的高度
 *
 */

public class ResizableImageView extends AppCompatImageView {
    public ResizableImageView(Context context) {
        this(context, null);
    }

    public ResizableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ResizableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();

        if (drawable != null) {
            // The width is the spec's size whatever its mode. For example, width 1080 with an 800
            // by 600 drawable gives 1080 * 600 / 800 = 810, which is floored and set as an exact
            // height.
            int width = MeasureSpec.getSize(widthMeasureSpec);

            //高度按图片宽高比计算
            int height = (int) Math.floor((float) width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());

            setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
