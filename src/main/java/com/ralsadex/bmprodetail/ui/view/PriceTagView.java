/*
 * A small centred price label with 10dp text whose colour and background are picked by a tag key.
 * setTag hides the view when either the key or the value is empty. Otherwise it shows the value
 * and styles the view for one of three keys. onMeasure always forces the label to 38 by 16 dp.
 */
package com.ralsadex.bmprodetail.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.ralsadex.libaarwrapper.R;

/**
 * 价格Tag
 *
 */

public class PriceTagView extends AppCompatTextView {
    public PriceTagView(Context context) {
        this(context, null);
    }

    public PriceTagView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f);
    }

    /**
     * A key other than the three handled cases shows the value but keeps whatever colour and
     * background the view already had.
     */
    public void setTag(String tagKey, String tagValue) {
        if (TextUtils.isEmpty(tagKey) || TextUtils.isEmpty(tagValue)) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setText(tagValue);
        // The isEmpty check above means tagKey is never null here, so the string switch cannot
        // throw.
        switch (tagKey) {
            case "staff":
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_E64C3D));
                setBackgroundResource(R.drawable.bg_price_tag_staff);
                break;
            case "staff_privilege":
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_5971E5));
                setBackgroundResource(R.drawable.bg_price_tag_privilege);
                break;
            case "staff_friends":
                setTextColor(ContextCompat.getColor(getContext(), R.color.color_D68F14));
                setBackgroundResource(R.drawable.bg_price_tag_friendship);
                break;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // dp2px scales by the display density. At density 3, for example, the label is 114 by 48
        // px.
        int textViewWidth = SizeUtils.dp2px(38f);
        int textViewHeight = SizeUtils.dp2px(16f);
        // Both specs are EXACTLY, so the parent's offered size and the text's length do not change
        // the label's size.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(textViewWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(textViewHeight, MeasureSpec.EXACTLY)
        );
    }
}
