/*
 * Fills its whole area with a two-colour linear gradient running from a fixed start colour to
 * endColor, which comes from XML or setEndColor.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.ralsadex.libaarwrapper.R;

/**
 * Description:<br>
 * 阴影渐变视图<br>
 */
public class TabShadowView extends View {
    private Paint paint;
    private boolean isVertical; //渐变方向是否为垂直方向
    /**
     * Also the fallback when the XML attribute is absent.
     */
    private int endColor = 0x0a445093;

    public TabShadowView(Context context) {
        this(context, null);
    }

    public TabShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read only when the view is inflated from XML; the code-only constructor
        // keeps the defaults.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabShadowView);
            isVertical = typedArray.getBoolean(R.styleable.TabShadowView_isVertical, false);
            endColor = typedArray.getInteger(R.styleable.TabShadowView_shadowEndColor, 0x0a445093);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The paint and gradient are built on the first draw, when the size is known, and reused
        // until setEndColor clears them. With isVertical true the gradient runs left to right
        // across the width; otherwise it runs top to bottom.
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            LinearGradient linearGradient = new LinearGradient(0, 0, isVertical ? getWidth() : 0, isVertical ? 0 : getHeight(),
                    new int[]{0x00445093, endColor}, null, Shader.TileMode.CLAMP);
            paint.setShader(linearGradient);
        }
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    /**
     * 设置结束颜色
     *
     * @param endColor 结束颜色
     */
    public void setEndColor(int endColor) {
        // Takes effect on the next draw, which invalidate requests.
        this.endColor = endColor;
        // 重新创建画笔以应用新的渐变颜色
        paint = null;
        invalidate();
    }
}
