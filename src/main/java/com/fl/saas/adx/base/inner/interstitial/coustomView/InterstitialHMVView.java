/*
 * Fills an interstitial layout through setters that return this. The constructor looks up the
 * child views and posts a resize that makes the outer container 16:9 tall. getIconCallback returns
 * a callback that reveals and fills the icon view when a bitmap arrives. setMedia shows either the
 * media view or the drawable, and derives a background image off the UI thread. addCloseView
 * measures the close view against the laid-out image view, shrinks it to fit, and anchors it at
 * the bottom centre of the container.
 */
package com.fl.saas.adx.base.inner.interstitial.coustomView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.evvitra.ad.inland.support.AdActionListener;
import cn.evvitra.ad.inland.support.BitmapCallback;
import cn.evvitra.ad.inland.support.ImageUtils;
import cn.evvitra.ad.inland.support.InterstitialAdView;
import cn.evvitra.ad.inland.support.ThreadPoolManager;
import cn.evvitra.ad.inland.support.ViewUtils;

import com.fl.saas.R;
import com.fl.saas.adx.util.DeviceUtil;

public class InterstitialHMVView implements InterstitialAdView, AdActionListener {
    public final View rootView;
    public final FrameLayout containerView;
    public final ImageView backgroundView;
    public final ImageView imageView;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView descView;
    public final TextView ctaView;
    public final FrameLayout mediaContainer;

    public InterstitialHMVView(Context context) {
        this.rootView = ViewUtils.inflate(context, R.layout.fl_adx_interstitial_h_material_v);
        this.containerView = rootView.findViewById(R.id.fl_saas_interstitial_container);
        this.backgroundView = rootView.findViewById(R.id.yd_saas_view_background);
        this.imageView = rootView.findViewById(R.id.fl_saas_interstitial_img);
        this.iconView = rootView.findViewById(R.id.iv_fl_saas_interstitial_icon);
        this.titleView = rootView.findViewById(R.id.tv_fl_saas_interstitial_title);
        this.descView = rootView.findViewById(R.id.tv_fl_saas_interstitial_des);
        this.ctaView = rootView.findViewById(R.id.tv_fl_saas_interstitial_cta);
        this.mediaContainer = rootView.findViewById(R.id.fl_saas_interstitial_media_container);
        // The code runs after layout so the width is real. For example, 900 px wide gives 900 * 16
        // / 9 = 1600. While the width is 0, the layout's own height stays.
        containerView.post(() -> {
            int h = containerView.getWidth() * 16 / 9;
            if (h > 0) {
                containerView.getLayoutParams().height = h;
                containerView.requestLayout();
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
        // The cast assumes the loader passes a Bitmap. The icon view only becomes visible once one
        // arrives.
        return bitmap -> {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageBitmap((Bitmap) bitmap);
        };
    }

    @Override
    public InterstitialAdView setMedia(View view, Drawable drawable) {
        if (backgroundView != null && drawable instanceof BitmapDrawable) {// 设置背景图
            // The scaling runs on the thread pool, and only the final setImageBitmap returns to
            // the UI thread. If the result is null, nothing is set.
            backgroundView.post(() -> ThreadPoolManager.getInstance().execute2(() -> {
                Bitmap drawableBit = ((BitmapDrawable) drawable).getBitmap();
                Bitmap scale = ImageUtils.scale(DeviceUtil.getContext(), true, drawableBit, 200);
                if (scale != null) {
                    DeviceUtil.runOnUiThread(() -> backgroundView.setImageBitmap(scale));
                }
            }));
        }
        // A media view takes priority over the drawable. If both are null, visibility is left as
        // it was.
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

    /**
     * 关闭区域超出小图可用范围时按比例缩小，水平居中放在容器底部
     */
    @Override
    public void addCloseView(View closeView) {
        if (closeView == null) {
            return;
        }
        // Removes any old parent so the addView into the container below does not throw.
        ViewUtils.detachFromParent(closeView);
        imageView.post(() -> {
            FrameLayout.LayoutParams containerLayoutParams;
            int width = imageView.getWidth();// 小图
            int height = imageView.getHeight();// 小图
            // Zero size means the image view has not been laid out. The else branch then uses a
            // fixed 0.8 scale and a full-width slot.
            if (width > 0 && height > 0) {
                int[] measured = ViewUtils.getMeasuredSize(closeView);// 关闭区域大小
                int closeW = measured[0];
                int closeH = measured[1];
                int margin = DeviceUtil.dp(10);
                // Example with dp(10) = 30 px and an 800 x 1000 image: maxW = min(800 - 180,
                // round(500)) = 500, and maxH = 1000 - 300 = 700.
                int maxW = width - margin * 6;// 左右图片与边界的距离
                maxW = Math.min(maxW, Math.round(width * 5 / 8f));// 至多占宽度5/8
                int maxH = height - 10 * margin;// 上下图片与边界的距离
                if (maxW < closeW || maxH < closeH) {
                    closeView.setPivotY(closeH);
                    closeView.setPivotX(closeW / 2f);
                    // 中心下对齐
                    // 整体缩放至放入预期大小
                    float scaleRatio = Math.min(maxW / (float) closeW, maxH / (float) closeH);
                    closeView.setScaleY(scaleRatio);
                    closeView.setScaleX(scaleRatio);
                }
                // The params keep the unscaled size. With the pivot at the bottom, the drawn view
                // shrinks upward from a bottom edge held margin * 2 above the container's bottom.
                containerLayoutParams = new FrameLayout.LayoutParams(closeW, closeH);
                containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // 水平居中，垂直居底
                containerLayoutParams.setMargins(0, 0, 0, margin * 2);
                // 距离底部20
            } else {
                // 居中下
                closeView.setScaleY(.8f);
                closeView.setScaleX(.8f);
                // The fallback slot spans the full width and wraps its height, sitting dp(20)
                // above the bottom.
                containerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                containerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                // 水平居中，垂直居底
                containerLayoutParams.setMargins(0, 0, 0, DeviceUtil.dp(20));
                // 距离底部20
            }
            // The view goes into the 16:9 container, so its position is relative to that box
            // rather than the root.
            containerView.addView(closeView, containerLayoutParams);
        });
    }
}
