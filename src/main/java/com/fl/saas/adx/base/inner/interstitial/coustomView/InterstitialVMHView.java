/*
 * Inflates a layout with an icon, text, a media frame and an image. When built, it loads a remote
 * picture as the root background and posts a resize that gives the media frame a 16:9 height.
 * setMedia shows or hides the background image view depending on whether a drawable is given. For
 * a media view, setMedia presets its height from the drawable's aspect ratio. For a bitmap
 * drawable, it scales the bitmap on a worker thread and sets it as the background.
 */
package com.fl.saas.adx.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.support.BitmapCallback;
import cn.evvitra.ad.inland.support.ImageLoader;
import cn.evvitra.ad.inland.support.ImageUtils;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.ScreenUtils;
import cn.evvitra.ad.inland.support.ThreadPoolManager;
import cn.evvitra.ad.inland.support.ViewUtils;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class InterstitialVMHView implements InterstitialAdView {
    public final Context context;
    public final View rootView;
    public final ImageView backgroundView;
    public final FrameLayout mediaView;
    public final ImageView iconView;
    public final FrameLayout mediaContainer;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView buttonView;

    public InterstitialVMHView(Context context) {
        this.context = context;
        rootView = ViewUtils.inflate(context, R.layout.fl_adx_interstitial_v_material_h);
        backgroundView = rootView.findViewById(R.id.yd_saas_view_background);
        mediaView = rootView.findViewById(R.id.fl_media);
        iconView = rootView.findViewById(R.id.iv_yd_saas_custom_interstitia_icon);
        mediaContainer = rootView.findViewById(R.id.yd_saas_custom_interstitial_media_container);
        imageView = rootView.findViewById(R.id.iv_yd_saas_custom_interstitial);
        titleView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_title);
        descView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_desc);
        buttonView = rootView.findViewById(R.id.tv_yd_saas_custom_interstitia_btn);
        // The load is asynchronous. The root background changes only if the loaded bitmap converts
        // to a non-null drawable; otherwise the layout's own background stays.
        ImageLoader.with(context).load("https://creative.adcdn.example/imgs/yd_saas_custom_spread_bg.webp", (url, bitmap, errorMsg) -> {
            Drawable drawable = ImageUtils.toDrawable(this.context, bitmap);
            if (drawable != null) {
                rootView.setBackground(drawable);
            }
        });
        // The code runs after layout; a 1000 px wide frame becomes 1000 * 9 / 16 = 562 tall. A
        // zero width skips the resize.
        mediaView.post(() -> {
            int h = mediaView.getWidth() * 9 / 16;
            if (h > 0) {
                mediaView.getLayoutParams().height = h;
                mediaView.requestLayout();
            }
        });
    }

    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public InterstitialAdView setTitle(String s) {
        ViewUtils.setTextSafely(titleView, s);
        return this;
    }

    @Override
    public InterstitialAdView setDescription(String s) {
        ViewUtils.setTextSafely(descView, s);
        return this;
    }

    @Override
    public InterstitialAdView setCtaText(String s) {
        ViewUtils.setTextSafely(buttonView, s);
        return this;
    }

    @Override
    public View getCtaView() {
        return buttonView;
    }

    @Override
    public BitmapCallback getIconCallback() {
        // The cast assumes a Bitmap argument. The icon view stays in its layout state until this
        // callback runs.
        return bitmap -> {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageBitmap((Bitmap) bitmap);
        };
    }

    @Override
    public InterstitialAdView setMedia(View view, Drawable drawable) {
        // 无图片时隐藏背景图
        backgroundView.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        if (view != null) {
            // 视频
            mediaContainer.removeAllViews();
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            if (drawable != null) {
                // 按图片比例预设视频高度
                int targetWidth = ((Integer) ScreenUtils.getScreenSize().first) - DeviceUtil.dp(15) * 2;
                int targetHeight = Math.round((float) targetWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                layoutParams.height = targetHeight;
            } else {
                imageView.setVisibility(View.GONE);
            }
            mediaContainer.addView(view, layoutParams);
            mediaContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (drawable != null) {
            // 图片
            imageView.setImageDrawable(drawable);
            mediaContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            // Only a bitmap drawable exposes a bitmap to scale, so other drawables get no derived
            // background.
            if (drawable instanceof BitmapDrawable) {
                //设置背景
                backgroundView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                    Bitmap drawableBit = ((BitmapDrawable) drawable).getBitmap();
                    Bitmap scale = ImageUtils.scale(context, true, drawableBit, 200);
                    DeviceUtil.runOnUiThread(() -> {
                        backgroundView.setImageBitmap(scale);
                        // This check runs when the scaled bitmap arrives, which can be after a
                        // later setMedia call. The image view also gets the bitmap only if the
                        // media container is visible at that moment.
                        if (mediaContainer.getVisibility() == View.VISIBLE) {
                            imageView.setImageBitmap(scale);
                        }
                    });
                }));
            }
        }
        return this;
    }
}
