/*
 * Image-text card that adds a small label image near its top start corner. initView creates the
 * label hidden, and refreshData places it 20dp past the inherited image margin. setLabel either
 * draws a gradient text badge as the label's background and shows it, or hides the label when the
 * text is not valid data.
 */
package com.ralsadex.bmservice.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.bmcomm.tangram.view.SmallIconDrawable;
import com.ralsadex.bmcomm.ui.view.ImageTextCardView;
import com.ralsadex.bmcomm.utils.ValidUtils;

/**
 * 左上角带标签的图文卡片
 */
public class LabelImageTextView extends ImageTextCardView {
    /**
     * Created in initView. It stays INVISIBLE until setLabel receives valid text.
     */
    private ImageView labelView;

    public LabelImageTextView(@NonNull Context context) {
        super(context);
    }

    public LabelImageTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView(Context context) {
        super.initView(context);
        labelView = new ImageView(getContext());
        // Width wraps the badge and height is fixed at 16dp, which matches the height given to the
        // badge drawable in setLabel.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp2px(16));
        labelView.setLayoutParams(layoutParams);
        labelView.setVisibility(INVISIBLE);
        addView(labelView);
        // The params are read back after addView because the parent may replace them with its own
        // params type. The cast assumes they are FrameLayout params.
        FrameLayout.LayoutParams labelParams = (FrameLayout.LayoutParams) labelView.getLayoutParams();
        labelParams.gravity = Gravity.START;
        labelView.setLayoutParams(labelParams);
    }

    @Override
    public void refreshData() {
        // The parent refresh runs first so that imgMarginLeft holds its current value. For
        // example, imgMarginLeft of 24px plus 20dp (40px at density 2) gives a start margin of
        // 64px.
        super.refreshData();
        ((MarginLayoutParams) labelView.getLayoutParams()).setMarginStart(imgMarginLeft + dp2px(20));
    }

    public void setLabel(String labText) {
        if (ValidUtils.isValidData(labText)) {
            labelView.setVisibility(VISIBLE);
            // A new badge drawable is built on every call with valid text.
            Drawable labBack = new SmallIconDrawable.Builder()
                    .setTextContent(labText)
                    .setStartColor(0xFFF89739)
                    .setEndColor(0xFFF0B22C)
                    .setInterval(dp2px(6))
                    .setHeight(dp2px(16))
                    .setRadius1(dp2px(6))
                    .setRadius2(dp2px(2))
                    .build(getContext());
            labelView.setBackground(labBack);
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout.
            labelView.setVisibility(INVISIBLE);
        }
    }
}
