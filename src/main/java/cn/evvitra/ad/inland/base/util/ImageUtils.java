package cn.evvitra.ad.inland.base.util;

import android.view.View;
import android.widget.ImageView;

import cn.evvitra.ad.inland.base.network.ok.HttpRequestUtil;
import cn.evvitra.ad.inland.base.network.ImageCallback;
import cn.evvitra.ad.inland.base.util.bluriview.BlurTarget;
import cn.evvitra.ad.inland.base.util.bluriview.BlurView;
import cn.evvitra.ad.inland.base.util.config.EvvitraAdBaseError;
import cn.evvitra.ad.inland.base.util.data.EvvitraImageSuccessData;

/**
 * Fills an ad's background with its own picture, veiled by the BlurView above it.
 */
public final class ImageUtils {

    private ImageUtils() {
    }

    public static void setAdBackground(ImageView background, String url, BlurTarget target, BlurView blurView) {
        if (background == null || url == null || url.isEmpty()) {
            return;
        }
        background.setScaleType(ImageView.ScaleType.CENTER_CROP);
        HttpRequestUtil.downloadBitmapNeedCache(background, url, new ImageCallback() {
            @Override
            public void onSuccess(EvvitraImageSuccessData successData) {
                if (blurView != null) {
                    blurView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(EvvitraAdBaseError error) {
                if (blurView != null) {
                    blurView.setVisibility(View.GONE);
                }
            }
        });
    }
}
