/*
 * A compound item with an icon above or beside a label, configured from three optional XML
 * attributes: icon background selector, title and title color selector. Its selected and enabled
 * setters push the same state down to both children so their selectors follow.
 */
package com.ralsadex.tcast.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralsadex.tcast.R;

/**
 * include TextView and ImageView
 */
public class TVBackOpItem extends RelativeLayout {

    private ImageView mOpIcon;
    private TextView mOpText;

    public TVBackOpItem(Context context) {
        // The shorter constructors chain down with null attrs and default style 0, so only the
        // three-argument one does the real setup.
        this(context, null);
    }

    public TVBackOpItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVBackOpItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.tcast_item_tvback_op, this);
        mOpIcon = (ImageView) findViewById(R.id.op_icon);
        mOpText = (TextView) findViewById(R.id.op_text);

        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.tcast_TVBackOpItem);
        try {
            Drawable drawable = t.getDrawable(R.styleable.tcast_TVBackOpItem_background_selector);
            // Each attribute is applied only when present. A missing or empty one leaves the value
            // from the inflated layout in place.
            if (drawable != null) {
                mOpIcon.setBackground(drawable);
            }

            String opText = t.getString(R.styleable.tcast_TVBackOpItem_title);
            if (!TextUtils.isEmpty(opText)) {
                mOpText.setText(opText);
            }
            ColorStateList colorStateList = t.getColorStateList(R.styleable.tcast_TVBackOpItem_title_selector);
            if (colorStateList != null) {
                mOpText.setTextColor(colorStateList);
            }
        } finally {
            // Recycled in finally so the TypedArray is handed back even if applying a value
            // throws.
            t.recycle();
        }
    }

    public void setOpSelected(boolean selected) {
        // The state is copied to each child explicitly because the icon and text selectors react
        // to their own view's state, not to the parent's.
        setSelected(selected);
        mOpIcon.setSelected(selected);
        mOpText.setSelected(selected);
    }

    public void setOpEnabled(boolean enable) {
        setEnabled(enable);
        mOpIcon.setEnabled(enable);
        mOpText.setEnabled(enable);
    }
}
