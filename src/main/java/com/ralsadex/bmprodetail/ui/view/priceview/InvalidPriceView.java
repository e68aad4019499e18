/*
 * Renders a fixed product_is_valid label, set up entirely in the constructor: white text of size
 * 16 in dip units, centred, on the color_000000_50 background, with its height pinned at 48 dp.
 */
package com.ralsadex.bmprodetail.ui.view.priceview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.libaarwrapper.R;

/**
 * 类描述 商品已失效
 */
public class InvalidPriceView extends AppCompatTextView {

    public InvalidPriceView(Context context) {
        this(context, null);
    }

    public InvalidPriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InvalidPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(R.string.product_is_valid);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.color_000000_50);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the height is overridden: it is forced to exactly 48 dp through SizeUtils, while
        // the parent's width spec passes through unchanged.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(SizeUtils.dp2px(48), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
