package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * The holder of one side's menu buttons inside a row layout. It keeps the full width of its
 * buttons even where its row gives it no room, so the right menu lies past the row's edge until
 * the row is scrolled.
 */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context) {
        this(context, null);
    }

    public SwipeMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds the buttons of menu; a tap on one hands its index to listener with the row's adapter
     * position.
     */
    void createMenu(SwipeMenu menu, int direction, OnItemMenuClickListener listener,
                    AdapterPosition position, Runnable closer) {
        removeAllViews();
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            SwipeMenuItem item = menu.getMenuItems().get(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getText());
            button.setTextColor(item.getTextColor());
            if (item.getTextSize() > 0) {
                button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTextSize());
            }
            if (item.getBackground() != 0) {
                button.setBackgroundColor(ContextCompat.getColor(getContext(), item.getBackground()));
            }
            int index = i;
            button.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(new SwipeMenuBridge(direction, index, closer), position.get());
                }
            });
            addView(button, new LayoutParams(item.getWidth(), item.getHeight()));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int childWidth = child.getLayoutParams().width;
            width += childWidth > 0 ? childWidth : 0;
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    interface AdapterPosition {
        int get();
    }
}
