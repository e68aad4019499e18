/*
 * Retry page for LoadSir that combines the configurable image, title and subtitle of the empty
 * page with a button that triggers a reload. The Builder sets each part, with -1 as the image id
 * that keeps the layout's image, while the default constructor uses a fixed drawable. setCallback
 * stores the reload listener. onViewCreate fills the views and wires the button to that listener.
 * Returning true from onReloadEvent stops a tap on the rest of the page from reloading.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.ixralor.main.R;

public class RetryCallback extends Callback {
    private String title;
    private String subTitle;
    private String btnText;
    private int imgResId;
    /**
     * Set by setCallback; while it is null, the button click is ignored.
     */
    private OnReloadListener listener;

    public static class Builder {
        private String title;
        private String subTitle;
        private String btnText;
        private int imgResId;

        public Builder() {
            // Starts at -1 so a builder without setImgResId keeps the layout's image; unset texts
            // stay null and are skipped.
            this.imgResId = -1;
        }

        public RetryCallback.Builder setImgResId(@DrawableRes int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public RetryCallback.Builder setBtnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public RetryCallback.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public RetryCallback.Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public RetryCallback build() {
            return new RetryCallback(this);
        }
    }

    public RetryCallback() {
        this.imgResId = R.drawable.pic_wenjian;
    }

    public RetryCallback(RetryCallback.Builder builder) {
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.imgResId = builder.imgResId;
        this.btnText = builder.btnText;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_retry;
    }

    @Override
    public Callback setCallback(View originalView, Context context, OnReloadListener onReloadListener) {
        this.listener = onReloadListener;
        return super.setCallback(originalView, context, onReloadListener);
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        if (this.imgResId != -1) {
            ImageView imageView = (ImageView) view.findViewById(R.id.img);
            imageView.setImageResource(this.imgResId);
        }

        if (!TextUtils.isEmpty(this.title)) {
            // The title id comes from a different R class than the other views in this layout.
            TextView tvTitle = (TextView) view.findViewById(com.ralsadex.common.R.id.title);
            tvTitle.setText(this.title);
        }

        if (!TextUtils.isEmpty(this.subTitle)) {
            TextView content = (TextView) view.findViewById(R.id.des);
            content.setText(this.subTitle);
            // The subtitle view is made visible only when there is text; otherwise it keeps its
            // layout visibility.
            content.setVisibility(View.VISIBLE);
        }

        Button button = (Button) view.findViewById(R.id.btn_refresh);
        // Without button text, the label from the layout remains.
        if (!TextUtils.isEmpty(this.btnText)) {
            button.setText(this.btnText);
        }

        // The click is routed through the stored listener, so it reloads only after setCallback
        // has supplied one.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (RetryCallback.this.listener != null) {
                    RetryCallback.this.listener.onReload(view);
                }
            }
        });
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
