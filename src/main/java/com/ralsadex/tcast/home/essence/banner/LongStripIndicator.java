/*
 * Custom view that draws a row of filled circles plus a rectangle joining the selected circle to
 * the next, all with one shared Paint. onMeasure and onDraw use the same step of two radii plus
 * spacing. setSelected moves the strip and asks for a redraw.
 */
package com.ralsadex.tcast.home.essence.banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LongStripIndicator extends View {

    // 点的数量
    private int pointCount=5;
    // 点的半径
    private int pointRadius=40;
    // 点的间距
    private int pointSpacing=88;
    // 画笔
    private Paint paint=new Paint();
    // 当前指示的点
    private int selectedPoint=1;
    // 画笔颜色
    private int colorRes= 0xFFFF0000;

    public LongStripIndicator(Context context) {
        super(context);
        paint.setColor(0xFFFF0000);
        paint.setAntiAlias(true);
    }

    public LongStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF0000);
        paint.setAntiAlias(true);
    }

    public LongStripIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFFFF0000);
        paint.setAntiAlias(true);
    }

    /**
     * 测量，必须设置一个固定的大小
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the parent's specs. With the defaults (5, 40, 88), width is 5*80 + 5*88 + 80 =
        // 920 and height is 80, exactly enough for the pointCount+1 circles onDraw draws.
        int width = pointCount * pointRadius * 2 + pointCount * pointSpacing + pointRadius * 2;
        int height = pointRadius * 2;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置已选择哪一个点
     */
    public void setSelected(int position) {
        // Positions are 1-based, and values outside 1..pointCount are dropped without changing the
        // selection.
        if(position<1 || position>pointCount){
            return;
        }
        selectedPoint=position;
        postInvalidate();
    }

    /**
     * 设置点的颜色
     */
    public void setPointColor(int colorRes) {
        this.colorRes = colorRes;
        if (paint != null) {
            paint.setColor(colorRes);
        }
    }

    /**
     * 设置点的个数
     */
    public void setPointCount(int count) {
        // Zero is accepted. The new count is used on the next measure and draw, which this method
        // does not request.
        if (count < 0)
            throw new RuntimeException("Point count must be greater than zero");
        pointCount = count;
    }

    /**
     * 设置点的间距
     */
    public void setPointSpacing(int spacing) {
        if (spacing < 0)
            throw new RuntimeException("Spacing must be greater than zero");
        pointSpacing = spacing;
    }

    /**
     * 设置点的半径
     */
    public void setPointRadius(int radius) {
        if (radius < 0)
            throw new RuntimeException("Point radius must be greater than zero");
        pointRadius = radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = pointRadius;
        int y = pointRadius;
        // Draws pointCount+1 circles with centres one step (2r + spacing) apart, starting one
        // radius from the left edge.
        for(int i=0;i<pointCount + 1;i++){
            canvas.drawCircle(x, y, pointRadius, paint);
            x=x+pointRadius*2+pointSpacing;
        }
        // The strip runs from the selected circle's centre to the next circle's centre. With the
        // defaults and position 1, it covers x 40..208 over the full height 0..80.
        x= pointRadius+ (selectedPoint -1) *(pointRadius*2+pointSpacing);
        y=0;
        canvas.drawRect(x,y, x+pointRadius*2+pointSpacing, pointRadius*2, paint);
    }
}
