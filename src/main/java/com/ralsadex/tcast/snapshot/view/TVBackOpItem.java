/*
 * A compound control that inflates an icon-and-label layout into itself, styles it from optional
 * XML attributes, and sets selected and enabled state on the root and both children together so
 * their state-based backgrounds and text colors switch as one item.
 */
package com.ralsadex.tcast.snapshot.view;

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

public class TVBackOpItem extends RelativeLayout {

    private ImageView mOpIcon;
    private TextView mOpText;

    public TVBackOpItem(Context context) {
        this(context, null);
    }

    public TVBackOpItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TVBackOpItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated children directly, so the findViewById
        // lookups below can find them.
        inflate(context, R.layout.item_tvback_op, this);

        mOpIcon = findViewById(R.id.op_icon);
        mOpText = findViewById(R.id.op_text);

        // attrs is null when the view is built in code through the one-argument constructor; every
        // attribute is optional, and an unset one keeps the layout's own icon background, text or
        // color.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TVBackOpItem);
        try {
            Drawable drawable = typedArray.getDrawable(R.styleable.TVBackOpItem_background_selector);
            if (drawable != null) mOpIcon.setBackground(drawable);

            String title = typedArray.getString(R.styleable.TVBackOpItem_title);
            if (!TextUtils.isEmpty(title)) mOpText.setText(title);

            ColorStateList csl = typedArray.getColorStateList(R.styleable.TVBackOpItem_title_selector);
            if (csl != null) mOpText.setTextColor(csl);
        } finally {
            // Recycled in finally so the array is returned even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    public void setOpSelected(boolean selected) {
        setSelected(selected);
        mOpIcon.setSelected(selected);
        mOpText.setSelected(selected);
    }

    public void setOpEnabled(boolean enabled) {
        setEnabled(enabled);
        mOpIcon.setEnabled(enabled);
        mOpText.setEnabled(enabled);
    }
}
