/*
 * Builds a horizontal spread ad from an inflated layout and exposes it through the
 * InterstitialAdView setters, which return this so calls can chain. The constructor looks up each
 * child view once and starts an asynchronous load of a fixed remote image that becomes the root's
 * background when it arrives. setMedia fills the main area with either a supplied video view or a
 * drawable, and for bitmap drawables builds a derived backdrop on a worker thread before posting
 * it back to the UI thread. The icon callback switches between the icon and the rating bar
 * depending on whether a bitmap arrives.
 */
package com.fl.saas.adx.base.inner.spread.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.evvitra.ad.inland.support.ImageLoader;
import cn.evvitra.ad.inland.support.ResultCallback;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.BitmapUtil;
import cn.evvitra.ad.inland.support.ViewUtil;
import cn.evvitra.ad.inland.support.ThreadPoolManager;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class SpreadHorizontalView implements InterstitialAdView {

    /**
     * Root of the inflated layout; every other view field is a child looked up from it in the
     * constructor.
     */
    public final View adView;
    public final Context context;
    public final TextView titleView;
    public final TextView descView;
    public final TextView btnView;
    public final ImageView backgroundView;
    public final ImageView iconView;
    public final ImageView spreadImageView;
    public final RatingBar ratingBar;
    public final FrameLayout mediaContainer;

    public SpreadHorizontalView(Context context) {
        this.context = context;
        adView = ViewUtil.inflate(context, R.layout.fl_adx_spread_material_horizontal);
        titleView = adView.findViewById(R.id.tv_yd_saas_custom_spread_title);
        descView = adView.findViewById(R.id.tv_yd_saas_custom_spread_desc);
        btnView = adView.findViewById(R.id.tv_yd_saas_custom_spread_btn);
        backgroundView = adView.findViewById(R.id.yd_saas_view_background);
        iconView = adView.findViewById(R.id.iv_yd_saas_custom_spread_icon);
        spreadImageView = adView.findViewById(R.id.iv_yd_saas_custom_spread);
        ratingBar = adView.findViewById(R.id.rb_yd_saas_custom_spread_icon_reserve);
        mediaContainer = adView.findViewById(R.id.yd_saas_custom_spread_media_container);
        // The load completes later through the listener, so the root keeps its layout background
        // until then; conversion errors are printed and swallowed, leaving that background in
        // place.
        ImageLoader.getInstance(context).loadBitmap("https://assets.example/imgs/yd_saas_custom_spread_bg.webp", new ImageLoader.BitmapListener() {
            @Override
            public void onBitmapLoaded(String url, Bitmap bitmap, boolean isFromLocal) {
                try {
                    Drawable drawable = BitmapUtil.toDrawable(context, bitmap);
                    if (drawable != null && adView != null) {
                        adView.setBackground(drawable);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public InterstitialAdView setTitle(String title) {
        ViewUtil.setText(titleView, title);
        return this;
    }

    @Override
    public InterstitialAdView setDesc(String content) {
        ViewUtil.setText(descView, content);
        return this;
    }

    @Override
    public View getActionView() {
        return btnView;
    }

    @Override
    public InterstitialAdView setButtonText(String buttonText) {
        ViewUtil.setText(btnView, buttonText);
        return this;
    }

    @Override
    public ResultCallback getIconCallback() {
        // The argument is cast to Bitmap, so callers must pass a Bitmap or null; null hides the
        // icon and shows the rating bar in its place, and a bitmap does the reverse.
        return drawable -> {
            Bitmap drawableToBitmap = (Bitmap) drawable;
            if (drawableToBitmap == null) {
                iconView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
            } else {
                iconView.setImageBitmap(drawableToBitmap);
                iconView.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
            }
        };
    }

    @Override
    public InterstitialAdView setMedia(View videoView, Drawable drawable) {
        // A video view takes precedence; the drawable is then used only to size the container and
        // build the backdrop. If both arguments are null, nothing in the layout changes.
        if (videoView != null) {
            mediaContainer.removeAllViews();
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (null != drawable) {
                // Height follows the drawable's aspect ratio across the screen width minus a 25dp
                // margin on each side, e.g. 1080px screen at density 3 gives 1080 - 75*2 = 930,
                // and a 1280x720 drawable gives round(930*720/1280) = 523.
                int parentWidth = DeviceUtil.getScreenWidth() - DeviceUtil.dp2px(25.0F) * 2;
                int drawableWidth = drawable.getIntrinsicWidth();
                int drawableHeight = drawable.getIntrinsicHeight();
                params.height = Math.round((float) parentWidth * drawableHeight / drawableWidth);
            }
            mediaContainer.addView(videoView, params);
            mediaContainer.setVisibility(View.VISIBLE);
            // Only one media slot is visible at a time, so the static image view is hidden while
            // the video is shown.
            spreadImageView.setVisibility(View.GONE);
        } else if (null != drawable) {
            spreadImageView.setImageDrawable(drawable);
            mediaContainer.setVisibility(View.GONE);
            spreadImageView.setVisibility(View.VISIBLE);
        }
        // This runs after either branch, including when a video was added. Posting to the view
        // defers the work, the bitmap processing runs on the pool, and the result is applied
        // through runOnUiThread because views may only be touched on the UI thread.
        if (drawable instanceof BitmapDrawable) {
            adView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                Bitmap drawableToBitmap = ((BitmapDrawable) drawable).getBitmap();
                drawableToBitmap = BitmapUtil.createBackgroundBitmap(context, true, drawableToBitmap, 200);
                Bitmap finalDrawableToBitmap = drawableToBitmap;
                DeviceUtil.runOnUiThread(() -> {
                    backgroundView.setImageBitmap(finalDrawableToBitmap);
                    backgroundView.setVisibility(View.VISIBLE);
                });
            }));
        }
        return this;
    }
}
