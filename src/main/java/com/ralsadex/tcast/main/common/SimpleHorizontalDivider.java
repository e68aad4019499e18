/*
 * Adds a horizontal band under each RecyclerView item. Every item gets a bottom offset equal to
 * the divider height, and onDraw paints a band of that height across the parent's padded width,
 * ending at each visible child's top edge.
 */
package com.ralsadex.tcast.main.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 简单的横向分割线
 */
public class SimpleHorizontalDivider extends RecyclerView.ItemDecoration {

    private int mDividerHeight;
    private Paint mPaint;

    public SimpleHorizontalDivider() {
        // Defaults to a 1 pixel band in the fixed default colour.
        this(1);
    }

    public SimpleHorizontalDivider(int dividerHeight) {
        this(0xffe0e0e0, dividerHeight);
    }

    public SimpleHorizontalDivider(int dividerColor, int dividerHeight) {
        this.mDividerHeight = dividerHeight;
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setColor(dividerColor);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int itemCount = parent.getChildCount();
        for (int i = 0; i < itemCount; i++) {
            View child = parent.getChildAt(i);
            // The band runs from dividerHeight pixels above the child's top down to the top
            // itself. With height 1 and a child whose top is at 100, it covers 99 to 100.
            float top = child.getTop() - mDividerHeight;
            float left = parent.getPaddingLeft();
            float bottom = child.getTop();
            float right = parent.getWidth() - parent.getPaddingRight();
            c.drawRect(left, top, right, bottom, mPaint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.bottom = mDividerHeight;
    }
}
