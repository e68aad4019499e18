/*
 * Builds the empty-state page for the LoadSir library. It inflates the empty layout and fills in
 * the image, title and subtitle that were set. The default constructor shows a fixed drawable and
 * keeps the layout's own texts. The Builder lets each part be chosen, and an image id of -1 keeps
 * the layout's image.
 */
package unnamed;

import android.content.Context;
import androidx.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.ixralor.main.R;

public class EmptyCallback extends Callback {
    private String title;
    private String subTitle;
    private int imgResId;

    public static class Builder {
        private String title;
        private String subTitle;
        private int imgResId;

        public Builder() {
            // Starts at -1 so a builder without setImgResId keeps the layout's image; title and
            // subtitle start null and are then skipped.
            this.imgResId = -1;
        }

        public Builder setImgResId(@DrawableRes int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        public EmptyCallback.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public EmptyCallback.Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public EmptyCallback build() {
            return new EmptyCallback(this);
        }
    }

    public EmptyCallback() {
        this.imgResId = R.drawable.pic_wenjian;
    }

    public EmptyCallback(EmptyCallback.Builder builder) {
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.imgResId = builder.imgResId;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_empty;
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
            // The subtitle view is made visible only when there is text; otherwise it keeps the
            // visibility set in the layout.
            content.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true tells LoadSir the tap was handled, so a tap on this page does not call
        // the reload listener.
        return true;
    }
}
