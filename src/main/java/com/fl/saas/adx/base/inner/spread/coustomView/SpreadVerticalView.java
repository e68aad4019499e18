/*
 * Builds a vertical, image-only spread ad. The title, description and button setters do nothing,
 * and both getActionView and getIconCallback return null, so callers must cope with a missing
 * action view and icon callback. setMedia either replaces the root's whole content with a video
 * view or shows the drawable in the image view. Only when a global scale type is configured does
 * it also generate a backdrop bitmap off the UI thread.
 */
package com.fl.saas.adx.base.inner.spread.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.evvitra.ad.inland.support.ResultCallback;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.BitmapUtil;
import cn.evvitra.ad.inland.support.ViewUtil;
import cn.evvitra.ad.inland.support.ThreadPoolManager;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class SpreadVerticalView implements InterstitialAdView {

    public final FrameLayout adView;
    public final Context context;
    public final ImageView imageView;
    public final ImageView backgroundView;

    public SpreadVerticalView(Context context) {
        this.context = context;
        adView = (FrameLayout) ViewUtil.inflate(context, R.layout.fl_adx_spread_material_vertical);
        imageView = adView.findViewById(R.id.iv_yd_saas_custom_spread_vertical_img);
        backgroundView = adView.findViewById(R.id.yd_saas_view_background);
    }

    @Override
    public View getAdView() {
        return adView;
    }

    @Override
    public InterstitialAdView setTitle(String title) {
        return this;
    }

    @Override
    public InterstitialAdView setDesc(String content) {
        return this;
    }

    @Override
    public View getActionView() {
        return null;
    }

    @Override
    public InterstitialAdView setButtonText(String buttonText) {
        return this;
    }

    @Override
    public ResultCallback getIconCallback() {
        return null;
    }

    @Override
    public InterstitialAdView setMedia(View videoView, Drawable drawable) {
        if (videoView != null) {
            // Clearing the root also detaches imageView and backgroundView, so the video fills the
            // layout alone and the visibility change below acts on a detached view.
            adView.removeAllViews();
            adView.addView(videoView, ViewUtil.defaultLayoutParams());
            imageView.setVisibility(View.GONE);
        } else if (null != drawable) {
            // The backdrop is built only when DeviceUtil.spreadScaleType is set and the drawable
            // is a BitmapDrawable; otherwise the image keeps the layout's scale type and no
            // backdrop is added.
            if (DeviceUtil.spreadScaleType != null) {
                imageView.setScaleType(DeviceUtil.spreadScaleType);
                if (drawable instanceof BitmapDrawable) {
                    // The bitmap is processed on the pool and applied back on the UI thread, as in
                    // the horizontal view.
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
            }
            imageView.setImageDrawable(drawable);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
