/*
 * Shows a LoadSir retry page with an image, title, optional subtitle and a refresh button whose
 * text can be changed. Values set on the nested Builder are copied in by the constructor and
 * applied in onViewCreate; the button is the only control that calls the reload listener captured
 * by setCallback.
 */
package com.ralsadex.tcast.middleware.tcast.pagelayout;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.ralsadex.tcast.middleware.R;

public class RetryCallback extends Callback {


    /**
     * Filled by setCallback and read when the button is clicked.
     */
    private OnReloadListener listener;

    private String title;
    private String subTitle;
    /**
     * Default for the no-argument constructor only; a Builder without setImg passes -1 instead.
     */
    private int imgResId = R.drawable.tcast_pic_wenjian;
    private String btnText;

    public RetryCallback() {
    }

    public RetryCallback(Builder builder) {
        title = builder.title;
        subTitle = builder.subTitle;
        imgResId = builder.imgResId;
        btnText = builder.btnText;
    }

    @Override
    protected int onCreateView() {
        return  R.layout.tcast_layout_retry;
    }


    @Override
    public Callback setCallback(Context context, OnReloadListener listener) {
        // Kept so the button's click handler can call it; setCallback must run before a click for
        // anything to happen.
        this.listener = listener;
        return super.setCallback(context, listener);

    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);

        // -1 leaves the layout's own image in place.
        if (imgResId != -1) {
            ImageView img = view.findViewById(R.id.img);
            img.setImageResource(imgResId);
        }
        // A null or empty title leaves the layout's title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = view.findViewById(R.id.title);
            textView.setText(title);
        }
        if (!TextUtils.isEmpty(subTitle)) {
            TextView textView = view.findViewById(R.id.des);
            textView.setText(subTitle);
            // The subtitle view is made visible only when a subtitle was given.
            textView.setVisibility(View.VISIBLE);
        }
        Button button = view.findViewById(R.id.btn_refresh);
        // Without button text the layout's label stays.
        if (!TextUtils.isEmpty(btnText)) {
            button.setText(btnText);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a click is ignored.
                if (listener != null) {
                    listener.onReload(v);
                }
            }
        });
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true means a tap outside the button does not reload.
        return true;
    }

    public static class Builder {
        /**
         * -1 marks "no image chosen", checked in onViewCreate.
         */
        private int imgResId = -1;
        private String title;
        private String subTitle;
        private String btnText;

        public Builder setImg(int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public Builder setButtonText(String btnText) {
            this.btnText = btnText;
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

        public RetryCallback build() {
            return new RetryCallback(this);
        }

    }

}
