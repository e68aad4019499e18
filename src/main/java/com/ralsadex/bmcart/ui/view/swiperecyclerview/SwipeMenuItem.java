package com.ralsadex.bmcart.ui.view.swiperecyclerview;

import android.content.Context;
import android.view.ViewGroup;

/**
 * One button of a swipe menu: its text, text colour and size (px), size and background colour.
 */
public class SwipeMenuItem {
    private final Context mContext;
    private String text;
    private int textColor;
    private int textSize;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int backgroundColorRes;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public String getText() {
        return text;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public int getTextColor() {
        return textColor;
    }

    public SwipeMenuItem setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public int getTextSize() {
        return textSize;
    }

    public SwipeMenuItem setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public SwipeMenuItem setHeight(int height) {
        this.height = height;
        return this;
    }

    /** A colour resource. */
    public SwipeMenuItem setBackground(int resId) {
        this.backgroundColorRes = resId;
        return this;
    }

    public int getBackground() {
        return backgroundColorRes;
    }
}
