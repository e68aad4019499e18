/*
 * Fills a layout with a title, call-to-action text, a picture or video slot and an ad logo.
 * setDescription ignores its input and getIconCallback returns null, so only the title, CTA, media
 * and logo reach the screen. setMedia puts a media view in the video container or a drawable in
 * the image view. For a bitmap drawable, it also scales the bitmap on a worker thread for the
 * background.
 */
package com.fl.saas.adx.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.support.AdClickListener;
import cn.evvitra.ad.inland.support.BitmapCallback;
import cn.evvitra.ad.inland.support.ImageUtils;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.ThreadPoolManager;
import cn.evvitra.ad.inland.support.ViewUtils;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class InterstitialVMVView implements InterstitialAdView, AdClickListener {
    public final View rootView;
    public final ImageView backgroundView;
    public final TextView titleView;
    public final TextView ctaView;
    public final ImageView imageView;
    public final FrameLayout videoContainer;
    public final ImageView adLogoView;
    public final View contentView;

    public InterstitialVMVView(Context context) {
        this.rootView = ViewUtils.inflate(context, R.layout.fl_adx_interstitial_v_material_v);
        this.backgroundView = rootView.findViewById(R.id.yd_saas_view_background);
        this.titleView = rootView.findViewById(R.id.tv_yd_saas_custom_vertical_title);
        this.ctaView = rootView.findViewById(R.id.tv_yd_saas_custom_vertical_btn);
        this.imageView = rootView.findViewById(R.id.iv_yd_saas_custom_vertical_img);
        this.videoContainer = rootView.findViewById(R.id.iv_yd_saas_custom_vertical_video);
        this.adLogoView = rootView.findViewById(R.id.iv_yd_saas_custom_vertical_adlogo);
        this.contentView = rootView.findViewById(R.id.rl_yd_saas_custom_content);
    }

    @Override
    public View getAdView() {
        return rootView;
    }

    @Override
    public InterstitialAdView setTitle(String s) {
        ViewUtils.setTextSafely(titleView, s);
        // The content block is only ever switched on here. An empty or null title leaves its
        // visibility as the layout or an earlier call set it.
        if (!TextUtils.isEmpty(s)) {
            contentView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public InterstitialAdView setDescription(String s) {
        // Returns without using s, so no description text appears in this layout.
        return this;
    }

    @Override
    public InterstitialAdView setCtaText(String s) {
        ViewUtils.setTextSafely(ctaView, s);
        return this;
    }

    @Override
    public View getCtaView() {
        return ctaView;
    }

    @Override
    public BitmapCallback getIconCallback() {
        // Returns null, so icon bitmaps have no destination here.
        return null;
    }

    @Override
    public InterstitialAdView setMedia(View view, Drawable drawable) {
        if (backgroundView != null && drawable instanceof BitmapDrawable) {// 设置背景图
            // The scaling runs on the pool, and the result is set on the UI thread only when
            // non-null.
            backgroundView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                Bitmap drawableBit = ((BitmapDrawable) drawable).getBitmap();
                Bitmap scale = ImageUtils.scale(DeviceUtil.getContext(), true, drawableBit, 200);
                if (scale != null) {
                    DeviceUtil.runOnUiThread(() -> backgroundView.setImageBitmap(scale));
                }
            }));
        }

        // A media view wins over the drawable. Clearing the container first lets repeated calls
        // replace rather than stack.
        if (view != null) {
            // 视频
            videoContainer.removeAllViews();
            videoContainer.addView(view, ViewUtils.defaultLayoutParams());
            videoContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (drawable != null) {
            // 图片
            imageView.setImageDrawable(drawable);
            // Hiding the video container ensures a picture shown after a video does not sit beside
            // the old video slot.
            videoContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void setAdLogo(Bitmap adBitmap) {
        // This sets only the bitmap. The logo view keeps whatever visibility the layout gives it.
        adLogoView.setImageBitmap(adBitmap);
    }
}
