/*
 * Builds an interstitial ad screen from an inflated layout and fills it through chained setters
 * that return this. The constructor looks up the child views once and posts a resize that gives
 * the top container a 16:9 shape. setMedia puts either a supplied media view or a drawable in the
 * media slot. When the drawable is a bitmap drawable, setMedia also builds the background image on
 * a worker thread. addCloseView waits for the image view to be laid out, then sizes the close view
 * against that image and adds it to the root layout.
 */
package com.fl.saas.adx.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.evvitra.ad.inland.support.AdActionListener;
import cn.evvitra.ad.inland.support.BitmapCallback;
import cn.evvitra.ad.inland.support.ImageUtils;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.ThreadPoolManager;
import cn.evvitra.ad.inland.support.ViewUtils;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class InterstitialHMHView implements InterstitialAdView, AdActionListener {

    public final RelativeLayout rootView;
    public final FrameLayout topContainer;
    public final ImageView backgroundView;
    public final ImageView imageView;
    public final FrameLayout mediaContainer;
    public final TextView titleView;
    public final TextView descView;
    public final TextView ctaView;

    public InterstitialHMHView(Context context) {
        rootView = (RelativeLayout) ViewUtils.inflate(context, R.layout.fl_adx_interstitial_h_material_h);
        topContainer = rootView.findViewById(R.id.fl_top);
        backgroundView = rootView.findViewById(R.id.yd_saas_view_background);
        imageView = rootView.findViewById(R.id.fl_saas_interstitial_img);
        mediaContainer = rootView.findViewById(R.id.fl_saas_interstitial_media_container);
        titleView = rootView.findViewById(R.id.tv_fl_saas_interstitial_title);
        descView = rootView.findViewById(R.id.tv_fl_saas_interstitial_des);
        ctaView = rootView.findViewById(R.id.tv_fl_saas_interstitial_cta);
        // Posted so the width is read after layout. Until then getWidth is 0, and the guard leaves
        // the XML height in place. For a 1080 px container, 1080 * 9 / 16 gives 607 with integer
        // division.
        topContainer.post(() -> {
            int h = topContainer.getWidth() * 9 / 16;
            if (h > 0) {
                topContainer.getLayoutParams().height = h;
                topContainer.requestLayout();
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
        ViewUtils.setTextSafely(ctaView, s);
        return this;
    }

    @Override
    public View getCtaView() {
        return ctaView;
    }

    @Override
    public BitmapCallback getIconCallback() {
        return null;
    }

    @Override
    public InterstitialAdView setMedia(View view, Drawable drawable) {
        // Only the bitmap scaling runs on the pool, and setImageBitmap is sent back to the UI
        // thread. A null scaled bitmap leaves the background unchanged.
        if (backgroundView != null && drawable instanceof BitmapDrawable) {// 设置背景图
            backgroundView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                Bitmap drawableBit = ((BitmapDrawable) drawable).getBitmap();
                Bitmap scale = ImageUtils.scale(DeviceUtil.getContext(), true, drawableBit, 200);
                if (scale != null) {
                    DeviceUtil.runOnUiThread(() -> backgroundView.setImageBitmap(scale));
                }
            }));
        }
        // A media view wins over the drawable, though the drawable still feeds the background
        // above. If both are null, no visibility changes.
        if (view != null) {
            // 视频
            mediaContainer.removeAllViews();
            mediaContainer.addView(view);
            mediaContainer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        } else if (drawable != null) {
            // 图片
            imageView.setImageDrawable(drawable);
            mediaContainer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        return this;
    }

    @Override
    public void addCloseView(View closeView) {
        if (closeView == null) {
            return;
        }
        // A view can have only one parent, and addView below throws if it still has one.
        ViewUtils.detachFromParent(closeView);
        imageView.post(() -> {
            ViewGroup.MarginLayoutParams containerLayoutParams;
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            // The else branch runs when the image view has no size yet. It falls back to a fixed
            // 0.8 scale pinned to the root's bottom.
            if (width > 0 && height > 0) {
                int[] measuredSize = ViewUtils.getMeasuredSize(closeView);
                int closeW = measuredSize[0];
                int closeH = measuredSize[1];
                int margin = DeviceUtil.dp(10);
                // Example with dp(10) = 30 px and a 1000 x 600 image: maxW = 1000 - 300 = 700, and
                // maxH = min(600 - 150, round(333.3)) = 333.
                int maxW = width - 10 * margin;
                int maxH = Math.min(height - 5 * margin, Math.round(width / 3f));
                //宽高超限，缩放
                if (maxW < closeW || maxH < closeH) {
                    // The pivot sits at the bottom centre, so shrinking keeps the bottom edge
                    // fixed and narrows the view evenly from both sides.
                    closeView.setPivotY(closeH);
                    closeView.setPivotX(closeW / 2f);
                    // 整体缩放至放入预期大小
                    float scaleRatio = Math.min(maxW / (float) closeW, maxH / (float) closeH);
                    closeView.setScaleY(scaleRatio);
                    closeView.setScaleX(scaleRatio);
                }
                // Scale affects drawing only, so the laid-out box keeps the unscaled closeW x
                // closeH.
                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(closeW, closeH);
                containerLayoutParams = relativeParams;
                relativeParams.addRule(RelativeLayout.ALIGN_TOP);
                relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                //距离底部margin间距
                containerLayoutParams.setMargins(0, height - margin - closeH, 0, 0);
            } else {
                closeView.setScaleY(.8f);
                closeView.setScaleX(.8f);
                RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                containerLayoutParams = frameParams;
                frameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                frameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            rootView.addView(closeView, containerLayoutParams);
        });
    }
}
