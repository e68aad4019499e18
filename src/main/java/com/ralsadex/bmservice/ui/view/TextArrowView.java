/*
 * Horizontal row of a text view followed by an image view, centered vertically. The constructors
 * chain to the three-argument one, which adds both children. The getters expose the children for
 * content, setHeight forces full width with a given height, and setTextAlignment maps a string to
 * the row's gravity.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TextArrowView extends LinearLayout {
    private TextView textView;
    private ImageView imageView;

    public TextArrowView(Context context) {
        this(context,null);
    }

    public TextArrowView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TextArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(getContext());
        imageView = new ImageView(getContext());
        // Adding order puts the text first and the arrow image after it.
        addView(textView);
        addView(imageView);
    }

    public TextView getTextView() {
        return textView;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setHeight(int height) {
        // Layout params must already exist, meaning the view is in a parent or was given params;
        // otherwise this is null and the next line throws.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    /**
     * Overloads the platform method with a String. "right" and "left" set the horizontal gravity,
     * and any other value, including null, centers both ways.
     */
    public void setTextAlignment(String align) {
        if ("right".equals(align)) {
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        } else if ("left".equals(align)) {
            setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        } else {
            setGravity(Gravity.CENTER);
        }
    }
}
