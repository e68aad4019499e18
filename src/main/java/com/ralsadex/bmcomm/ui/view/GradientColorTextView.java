/*
 * Text view that draws its text with a left-to-right two-color gradient spanning the view width.
 * The colors come from the textStartColor and textEndColor attributes or the setters. onDraw
 * replaces the TextView drawing: it measures the text bounds, sets the gradient shader on the
 * view's paint and draws the whole text once. The text is centered on its bounds, so gravity and
 * padding are not applied.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.ralsadex.libaarwrapper.R;

public class GradientColorTextView extends AppCompatTextView {
    private final Rect mTextBound = new Rect();
    private int textStartColor = 0XFFFFD149;
    private int textEndColor = 0XFFE45D28;

    public GradientColorTextView(Context context) {
        this(context, null);
    }

    public GradientColorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientColorTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradientColorTextView);
            // The same literals as the field initializers are used as the fallback when an
            // attribute is missing.
            textStartColor = typedArray.getInteger(R.styleable.GradientColorTextView_textStartColor, 0XFFFFD149);
            textEndColor = typedArray.getInteger(R.styleable.GradientColorTextView_textEndColor, 0XFFE45D28);
            typedArray.recycle();
        }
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
        lg = new LinearGradient(0, 0, width, 0, new int[]{textStartColor, textEndColor},
                null, Shader.TileMode.REPEAT);

        //设置所画内容的渐变色
        drawPaint.setShader(lg);

        //文字绘制的起点X轴
        float drawTextX;
        //文字绘制的起点Y轴
        float drawTextY;

        // Centers the text bounds. A width of 100 with a bounds width of 60 gives x = 50 - 30 =
        // 20; a height of 40 with a bounds height of 20 gives a baseline at y = 20 + 10 = 30.
        drawTextX = (getMeasuredWidth() >> 1) - (mTextBound.width() >> 1);
        drawTextY = (getMeasuredHeight() >> 1) + (mTextBound.height() >> 1);
        canvas.drawText(mTextContent, drawTextX, drawTextY, drawPaint);
    }

    /**
     * Takes effect at the next onDraw; neither color setter requests a redraw.
     */
    public void setTextStartColor(int textStartColor) {
        this.textStartColor = textStartColor;
    }

    public void setTextEndColor(int textEndColor) {
        this.textEndColor = textEndColor;
    }
}
