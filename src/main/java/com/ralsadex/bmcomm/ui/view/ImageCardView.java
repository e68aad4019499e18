/*
 * Card holding one FixedRatioImageView on a transparent background. The image fills the card's
 * width and stretches its picture to the view bounds with FIT_XY. Its height wraps the content
 * until a caller sets an aspect ratio or corners through getImageView.
 */
package com.ralsadex.bmcomm.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageCardView extends BaseCardView {
    private FixedRatioImageView imageView;

    public ImageCardView(Context context) {
        super(context);
        initView(context);
    }

    public ImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        imageView = new FixedRatioImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(lp);
        addView(imageView);
    }

    public FixedRatioImageView getImageView() {
        return imageView;
    }
}
