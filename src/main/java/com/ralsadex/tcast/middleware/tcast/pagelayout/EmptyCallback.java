/*
 * Defines a LoadSir empty-state page that inflates a fixed layout and fills in its image, title
 * and subtitle once the view exists. Values are set on the nested Builder, copied into the
 * callback by the constructor, and applied in onViewCreate.
 */
package com.ralsadex.tcast.middleware.tcast.pagelayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.middleware.R;

public class EmptyCallback extends Callback {


    private String title;
    private String subTitle;
    /**
     * The no-argument constructor keeps this drawable, but a Builder that never calls setImg
     * passes -1, which leaves the layout's own image.
     */
    private int imgResId = R.drawable.tcast_pic_wenjian;

    public EmptyCallback() {
    }

    public EmptyCallback(Builder builder) {
        title = builder.title;
        subTitle = builder.subTitle;
        imgResId = builder.imgResId;
    }


    @Override
    protected int onCreateView() {
        return R.layout.tcast_layout_empty;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        // -1 means no image was chosen, so the layout's image is left untouched.
        if (imgResId != -1) {
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(imgResId);
        }
        // A null or empty title keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = view.findViewById(R.id.title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            TextView textView = view.findViewById(R.id.des);
            textView.setText(subTitle);
            // The subtitle view is shown only when there is text to put in it.
            textView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true tells LoadSir the tap on this page is handled here, so a tap on the empty
        // page does not fire the reload listener.
        return true;
    }


    public static class Builder {
        private int imgResId = -1;
        private String title;
        private String subTitle;

        public Builder setImg(int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public EmptyCallback build() {
            return new EmptyCallback(this);
        }

    }
}
