/*
 * Number text view that paints its text with a two-color gradient running across the view's full
 * width. The colors come from the tclNumStartColor and tclNumEndColor attributes or the setters;
 * both default to one color, which gives a solid fill. onDraw replaces the superclass drawing: it
 * measures the text bounds, installs the gradient shader on the view's paint and draws the text
 * once. The text is centered by its bounds, then moved 2 px left and up by half the stored text
 * size.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.bmbase.view.TclNumTextView;
import com.ralsadex.bmcomm.utils.CommonLogUtils;
import com.ralsadex.libaarwrapper.R;

/**
 * <p type="GradientColorTclNum">
 *      渐变色TclNum
 * </p>
 *
 */
public class GradientColorTclNum extends TclNumTextView {
    private Rect mTextBound = new Rect();
    private static final int DEFAULT_COLOR = 0xFF2D3132;
    private int tclNumStartColor = DEFAULT_COLOR;
    private int tclNumEndColor = DEFAULT_COLOR;
    /**
     * Text size at construction, converted from pixels to dp; used only as a vertical offset in
     * onDraw.
     */
    private float textSize;

    public GradientColorTclNum(Context context) {
        this(context, null);
    }

    public GradientColorTclNum(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientColorTclNum(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTclNum);
            tclNumStartColor = typedArray.getInteger(R.styleable.GradientColorTclNum_tclNumStartColor, DEFAULT_COLOR);
            tclNumEndColor = typedArray.getInteger(R.styleable.GradientColorTclNum_tclNumEndColor, DEFAULT_COLOR);
            typedArray.recycle();
        }
        // Read only once here, so a later change of text size does not update the offset.
        textSize = SizeUtils.px2dp(getTextSize());
        CommonLogUtils.d("textSize: " + textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //拿到画笔
        Paint drawPaint = getPaint();

        //拿到当前view View的宽度
        int width = getMeasuredWidth();
        String mTextContent = getText().toString();
        //计算文字的宽度
        drawPaint.getTextBounds(mTextContent, 0, mTextContent.length(), mTextBound);
        LinearGradient lg;
        //从左到右的渐变色
        lg = new LinearGradient(0, 0, width, 0, new int[]{tclNumStartColor, tclNumEndColor},
                null, Shader.TileMode.REPEAT);

        //设置所画内容的渐变色
        drawPaint.setShader(lg);

        //文字绘制的起点X轴
        float drawTextX;
        //文字绘制的起点Y轴
        float drawTextY;

        drawTextX = (getMeasuredWidth() >> 1) - (mTextBound.width() >> 1) -2;
        // The baseline is half the height plus half the bounds height, minus textSize/2 used as
        // pixels. A height of 40, a bounds height of 20 and a textSize of 14 give 20 + 10 - 7 =
        // 23.
        drawTextY = (getMeasuredHeight() >> 1) + (mTextBound.height() >> 1) - textSize/2;
        CommonLogUtils.d("drawTextX: " + drawTextX + " drawTextY: " + drawTextY);
        canvas.drawText(mTextContent, drawTextX, drawTextY, drawPaint);
    }

    /**
     * Takes effect at the next onDraw; neither color setter requests a redraw.
     */
    public void setTclNumStartColor(int tclNumStartColor) {
        this.tclNumStartColor = tclNumStartColor;
    }

    public void setTclNumEndColor(int tclNumEndColor) {
        this.tclNumEndColor = tclNumEndColor;
    }
}
