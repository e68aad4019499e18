package com.ralsadex.tcast.appinstall.recommend.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One app of the TV's installed row: its icon above its name. The adapter fills both and takes the
 * tap on the whole view.
 */
public class AppItemView extends LinearLayout {
    final ImageView mAppImg;
    final TextView mAppText;

    public AppItemView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        mAppImg = new ImageView(context);
        mAppImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(mAppImg, new LayoutParams(iconSize, iconSize));
        mAppText = new TextView(context);
        mAppText.setSingleLine();
        mAppText.setEllipsize(TextUtils.TruncateAt.END);
        mAppText.setGravity(Gravity.CENTER);
        mAppText.setTextColor(0xFF212121);
        addView(mAppText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
