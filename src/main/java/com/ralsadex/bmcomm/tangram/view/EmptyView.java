/*
 * Inflates R.layout.empty_view into itself and keeps its image, title and refresh views. Every
 * constructor sets these up through init, so the getters return them right after construction.
 * Callers style those children directly through the getters or shift them with the margin methods.
 */
package com.ralsadex.bmcomm.tangram.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralsadex.libaarwrapper.R;

public class EmptyView extends FrameLayout {
    private ImageView image;
    private TextView tvTitle;
    private TextView tvRefresh;

    public EmptyView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.empty_view, this);

        image = findViewById(R.id.img_empty);
        tvTitle = findViewById(R.id.tv_title);
        tvRefresh = findViewById(R.id.tv_refresh);
    }

    public void initTextMargin(int margin) {
        // Casts to MarginLayoutParams, so the layout's parent must supply margin params; the field
        // is changed in place and shows on the next layout pass.
        MarginLayoutParams data = (MarginLayoutParams) tvTitle.getLayoutParams();
        data.topMargin = margin;
    }

    public void initImageMargin(int margin) {
        MarginLayoutParams data = (MarginLayoutParams) image.getLayoutParams();
        data.topMargin = margin;
    }

    public ImageView getImage() {
        return image;
    }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvRefresh() {
        return tvRefresh;
    }
}
