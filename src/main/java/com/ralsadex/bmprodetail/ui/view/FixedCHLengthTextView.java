/*
 * Limits this text view's width to the pixel width of a sample string taken from the
 * maxLengthTextFormat attribute. The sample is measured with the view's own paint, so labels that
 * share the same sample get the same width and line up. Without the attribute, no maximum width is
 * set.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.libaarwrapper.R;

/**
 * 带有固定显示字数的TextView控件，通过设置 maxLengthTextFormat="中" 参数决定。
 * 用于左右布局 一定要显示少部分左侧文本，并且左文本间需要对齐的情况。
 *
 */
public class FixedCHLengthTextView extends AppCompatTextView {
    public FixedCHLengthTextView(Context context) {
        this(context, null);
    }

    public FixedCHLengthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedCHLengthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FixedCHLengthTextView);
        String maxLengthText = typedArray.getString(R.styleable.FixedCHLengthTextView_maxLengthTextFormat);
        typedArray.recycle();

        if (maxLengthText != null) {
            float width = getPaint().measureText(maxLengthText) + 1f; // 多加一个像素
            // The cast truncates, so the extra pixel keeps the limit from dropping below the
            // measured width. For example, 27.6 px becomes 28.6, then 28.
            setMaxWidth((int) width);
        }
    }
}
