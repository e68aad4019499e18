/*
 * Outlined refresh button built from a LinearLayout that holds one centered TextView. The
 * constructors only chain to the three-argument form and build nothing. init must be called before
 * use, and getTextView returns null until then. init creates the text view once, then on every
 * call reapplies text, colors, size, padding and a rounded stroked background.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class RefreshButton extends LinearLayout {

    /**
     * Field initializers run after the super constructor returns, so getContext() is already
     * available here.
     */
    private int strokeWidth = AutoSizeUtils.dp2px(getContext(),1);  //描边
    private int roundRadius = AutoSizeUtils.dp2px(getContext(),20);  //圆角半径
    private int redColor = Color.parseColor("#E64C3D");  //红色
    private int fillColor = Color.parseColor("#00000000");  //填充色

    private TextView mTextView;


    /**
     * 代码方式创建
     *
     * @param context
     */
    public RefreshButton(Context context) {
        // Passing null attrs and style 0 makes all constructors end in the same three-argument
        // path.
        this(context, null);
    }


    public RefreshButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 布局文件方式创建
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    public RefreshButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 初始化UI等
     */
    public void init() {
        // This guard stops repeated init calls from adding a second text view.
        if (mTextView == null) {
            mTextView = new TextView(getContext());
            addView(mTextView);
        }

        mTextView.setText("点击刷新");

        mTextView.setTextColor(redColor);
        // The size is given in pixels from a dp conversion, so it is not scaled again as sp.
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,AutoSizeUtils.dp2px(getContext(),16));
        mTextView.setGravity(Gravity.CENTER);


        // 描边 + 填充色 + 圆角
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(fillColor);  //填充色
        gradientDrawable.setCornerRadius(roundRadius);  //圆角半径
        gradientDrawable.setStroke(strokeWidth, redColor);  // 描边


        // LayoutParams here resolves to LinearLayout.LayoutParams and fixes the text view at 154
        // by 40dp.
        LayoutParams lp = new LayoutParams(
                AutoSizeUtils.dp2px(getContext(),154f),
                AutoSizeUtils.dp2px(getContext(),40f));
        mTextView.setPadding(AutoSizeUtils.dp2px(getContext(),14f), AutoSizeUtils.dp2px(getContext(),8f), AutoSizeUtils.dp2px(getContext(),14f), AutoSizeUtils.dp2px(getContext(),8f));
        mTextView.setLayoutParams(lp);
        mTextView.setBackgroundDrawable(gradientDrawable);
        // Centers the fixed-size text view inside this layout.
        setGravity(Gravity.CENTER);
    }


    /**
     * 获取TextView对象
     *
     * @return
     */
    public TextView getTextView() {
        return mTextView;
    }


}
