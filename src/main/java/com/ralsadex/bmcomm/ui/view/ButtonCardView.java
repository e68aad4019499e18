/*
 * Card that hosts one TextView styled as a button. Setters only record values, checking or
 * converting them, and nothing is shown until initData copies the text, color, size, gravity,
 * corner radius, stroke, fill, layout size and margins onto the TextView. Size, stroke width and
 * radius setters take dp and convert them to pixels. Font size goes to setTextSize, which treats
 * it as sp.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ColorUtils;
import com.ralsadex.bmcomm.utils.ValidUtils;
import com.ralsadex.libaarwrapper.R;

public class ButtonCardView extends BaseCardView {

    private TextView button;
    private String textContent;
    private int textColor = ColorUtils.getColor(R.color.color_e64c3d);
    private int fontSize = 16;
    /**
     * Left, top, right and bottom in pixels, passed unchanged to setMargins.
     */
    private int[] margin = {0, 0, 0, 0};
    private int bgColor = ColorUtils.getColor(R.color.color_transparent00);
    private int strokeWidth = 0;
    private int strokeColor = ColorUtils.getColor(R.color.color_transparent00);
    private int width = ViewGroup.LayoutParams.MATCH_PARENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * Field initializers run after the BaseCardView constructor, so getContext is already
     * available for dp2px; the default radius is 23 dp.
     */
    private int radius = dp2px(23);

    public ButtonCardView(Context context) {
        super(context);
        initView(context);
    }

    public ButtonCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(ColorUtils.getColor(R.color.color_transparent00));
        button = new TextView(context);
        // initData casts this drawable to GradientDrawable, so the resource must be a shape
        // drawable.
        button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_comm_red_radius_22dp));
        addView(button);
    }

    public void initData() {
        button.setText(textContent);
        button.setTextColor(textColor);
        button.setTextSize(fontSize);
        button.setGravity(Gravity.CENTER);

        // mutate gives this button its own drawable state, so changing radius, stroke and color
        // does not alter other views that use the same resource.
        GradientDrawable gradientDrawable = (GradientDrawable) button.getBackground().mutate();
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        gradientDrawable.setColor(bgColor);
        button.setBackground(gradientDrawable);

        // The button was added with addView to this CardView, a FrameLayout, so its params are
        // FrameLayout params, which extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) button.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.setMargins(margin[0], margin[1], margin[2], margin[3]);
        button.setLayoutParams(layoutParams);
    }

    public TextView getButton() {
        return button;
    }

    public void setTextContent(String textContent) {
        // Text that ValidUtils rejects keeps the previous value; the string color setters below
        // follow the same rule.
        if (ValidUtils.isValidData(textContent)) {
            this.textContent = textContent;
        }
    }

    public void setTextColor(@ColorRes int textColorId) {
        // 0 is never a valid resource id, so it means keep the current color.
        if (textColorId != 0) {
            this.textColor = ColorUtils.getColor(textColorId);
        }
    }

    public void setTextColor(String color) {
        if (ValidUtils.isValidData(color)) {
            // Color.parseColor throws IllegalArgumentException for a string that passes ValidUtils
            // but is not a parsable color.
            this.textColor = Color.parseColor(color);
        }
    }

    public void setFontSize(int fontSize) {
        if (fontSize != 0) {
            this.fontSize = fontSize;
        }
    }

    public void setMargin(int[] margin) {
        // The array is stored as given; initData reads indices 0 to 3, so it needs four entries.
        this.margin = margin;
    }

    public void setBgColor(@ColorRes int bgColorId) {
        if (bgColorId != 0) {
            this.bgColor = ColorUtils.getColor(bgColorId);
        }
    }

    public void setBgColor(String color) {
        if (ValidUtils.isValidData(color)) {
            this.bgColor = Color.parseColor(color);
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        // The value is in dp; 0 gives no stroke.
        this.strokeWidth = dp2px(strokeWidth);
    }

    public void setStrokeColor(@ColorRes int strokeColorId) {
        if (strokeColorId != 0) {
            this.strokeColor = ColorUtils.getColor(strokeColorId);
        }
    }

    public void setStrokeColor(String color) {
        if (ValidUtils.isValidData(color)) {
            this.strokeColor = Color.parseColor(color);
        }
    }

    /**
     * This int overload is separate from CardView's float setRadius: it sets the button drawable's
     * corner radius in dp, not the card's radius.
     */
    public void setRadius(int radius) {
        this.radius = dp2px(radius);
    }

    public void setWidth(int width) {
        // Positive values are dp (for example 100 becomes dp2px(100)). Negative values such as
        // MATCH_PARENT (-1) are stored unchanged, and 0 is ignored.
        if (width > 0) {
            this.width = dp2px(width);
        } else if (width < 0) {//-1
            this.width = width;
        }
    }

    public void setHeight(int height) {
        // Same rule as setWidth; WRAP_CONTENT is -2.
        if (height > 0) {
            this.height = dp2px(height);
        } else if (height < 0) {//-2
            this.height = height;
        }
    }

}
